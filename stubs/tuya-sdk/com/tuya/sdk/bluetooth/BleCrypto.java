// Stand-in for the cloud SDK (not served): BleCrypto, written from its callers.
package com.tuya.sdk.bluetooth;

public class BleCrypto implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T decrypt(byte[] arg0, byte[] arg1, byte[] arg2) { return null; }
}
