// Stand-in for the cloud SDK (not served): ScanDeviceBean, written from its callers.
package com.tuya.smart.android.ble.api;

public class ScanDeviceBean implements java.io.Serializable {
    private Object configType;
    private Object id;
    private Object mac;
    private Object name;
    private Object productId;
    private Object uuid;

    @SuppressWarnings("unchecked")
    public <T> T getConfigType() { return (T) configType; }
    @SuppressWarnings("unchecked")
    public <T> T getId() { return (T) id; }
    @SuppressWarnings("unchecked")
    public <T> T getMac() { return (T) mac; }
    @SuppressWarnings("unchecked")
    public <T> T getName() { return (T) name; }
    @SuppressWarnings("unchecked")
    public <T> T getProductId() { return (T) productId; }
    @SuppressWarnings("unchecked")
    public <T> T getUuid() { return (T) uuid; }
}
