// Stand-in for the cloud SDK (not served): ByteUtils, written from its callers.
package com.tuya.smart.android.common.utils;

public class ByteUtils implements java.io.Serializable {
    public static byte[] contact(byte[][] arg0) { return null; }
    public static byte[] contact(byte[] arg0, byte[] arg1) { return null; }
    public static byte[] contact(byte[] arg0, byte[] arg1, byte[] arg2) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T contact(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3) { return null; }
    public static byte[] contact(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, byte[] arg5, byte[] arg6, byte[] arg7) { return null; }
    public static byte[] intToBytes2(Object arg0) { return null; }
}
