// Stand-in for the cloud SDK (not served): AesGcmUtil, written from its callers.
package com.tuya.smart.android.common.utils;

public class AesGcmUtil implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T decryptBytesAppendedNonce2Bytes(byte[] arg0, byte[] arg1, byte[] arg2) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T encryptBytes2BytesAppendNonce(byte[] arg0, byte[] arg1, byte[] arg2) { return null; }
}
