// Stand-in for the cloud SDK (not served): CrcUtils, written from its callers.
package com.tuya.sdk.bluetooth;

public class CrcUtils implements java.io.Serializable {
    public static byte[] crc16(Object arg0) { return null; }
}
