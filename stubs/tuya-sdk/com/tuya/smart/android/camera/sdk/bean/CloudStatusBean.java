// Stand-in for the cloud SDK (not served): CloudStatusBean, written from its callers.
package com.tuya.smart.android.camera.sdk.bean;

public class CloudStatusBean implements java.io.Serializable {
    private Object key;
    private Object status;

    @SuppressWarnings("unchecked")
    public <T> T getKey() { return (T) key; }
    @SuppressWarnings("unchecked")
    public <T> T getStatus() { return (T) status; }
    public void setKey(Object key) { this.key = key; }
    public void setStatus(Object status) { this.status = status; }
}
