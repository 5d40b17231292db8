// Stand-in for the cloud SDK (not served): EncryptApiParams, written from its callers.
package com.tuya.smart.android.base;

public class EncryptApiParams implements java.io.Serializable {
    public EncryptApiParams() {}
    public EncryptApiParams(String arg0, String arg1) {}
}
