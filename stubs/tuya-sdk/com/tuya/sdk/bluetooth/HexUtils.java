// Stand-in for the cloud SDK (not served): HexUtils, written from its callers.
package com.tuya.sdk.bluetooth;

public class HexUtils implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T bytesToHexString(byte[] arg0) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T intToHexString(int arg0) { return null; }
}
