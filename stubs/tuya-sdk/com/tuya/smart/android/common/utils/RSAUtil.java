// Stand-in for the cloud SDK (not served): RSAUtil, written from its callers.
package com.tuya.smart.android.common.utils;

public class RSAUtil implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T encrypt(String arg0, String arg1) { return null; }
    public static void generateRSAPublicKey(String arg0, String arg1) {}
}
