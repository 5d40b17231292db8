// Stand-in for the cloud SDK (not served): Base64, written from its callers.
package com.tuya.smart.android.common.utils;

public class Base64 implements java.io.Serializable {
    public static byte[] decodeBase64(byte[] arg0) { return null; }
    public static byte[] encodeBase64(byte[] arg0) { return null; }
}
