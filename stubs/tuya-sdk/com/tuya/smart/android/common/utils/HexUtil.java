// Stand-in for the cloud SDK (not served): HexUtil, written from its callers.
package com.tuya.smart.android.common.utils;

public class HexUtil implements java.io.Serializable {
    public static String bytesToHexString(byte[] arg0) { return null; }
    public static byte[] hexStringToBytes(String arg0) { return null; }
}
