// Stand-in for the cloud SDK (not served): AESUtil, written from its callers.
package com.tuya.smart.android.common.utils;

public class AESUtil implements java.io.Serializable {
    private String aLGO;
    private byte[] keyValue;

    @SuppressWarnings("unchecked")
    public <T> T decrypt(Object arg0) { return null; }
    @SuppressWarnings("unchecked")
    public <T> T decryptWithBase64(String arg0) { return null; }
    public String encrypt(String arg0) { return null; }
    @SuppressWarnings("unchecked")
    public <T> T encryptWithBase64(String arg0) { return null; }
    @SuppressWarnings("unchecked")
    public <T> T encryptWithBytes(String arg0) { return null; }
    public void setALGO(String aLGO) { this.aLGO = aLGO; }
    public void setKeyValue(byte[] keyValue) { this.keyValue = keyValue; }
}
