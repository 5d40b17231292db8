// Stand-in for the cloud SDK (not served): HgwBean, written from its callers.
package com.tuya.smart.android.hardware.bean;

public class HgwBean implements java.io.Serializable {
    private Object gwId;
    private Object productKey;

    public Object version;
    @SuppressWarnings("unchecked")
    public <T> T getGwId() { return (T) gwId; }
    @SuppressWarnings("unchecked")
    public <T> T getProductKey() { return (T) productKey; }
}
