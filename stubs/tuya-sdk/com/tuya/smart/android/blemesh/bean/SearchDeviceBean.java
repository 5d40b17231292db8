// Stand-in for the cloud SDK (not served): SearchDeviceBean, written from its callers.
package com.tuya.smart.android.blemesh.bean;

public class SearchDeviceBean implements java.io.Serializable {
    private Object device;
    private Object macAdress;
    private Object meshAddress;
    private Object meshName;
    private Object productId;
    private Object rssi;
    private Object scanRecord;
    private Object sessionKey;
    private Object status;
    private Object type;
    private Object vendorId;
    private Object version;

    @SuppressWarnings("unchecked")
    public <T> T getDevice() { return (T) device; }
    @SuppressWarnings("unchecked")
    public <T> T getMacAdress() { return (T) macAdress; }
    @SuppressWarnings("unchecked")
    public <T> T getMeshAddress() { return (T) meshAddress; }
    @SuppressWarnings("unchecked")
    public <T> T getMeshName() { return (T) meshName; }
    @SuppressWarnings("unchecked")
    public <T> T getProductId() { return (T) productId; }
    @SuppressWarnings("unchecked")
    public <T> T getRssi() { return (T) rssi; }
    @SuppressWarnings("unchecked")
    public <T> T getScanRecord() { return (T) scanRecord; }
    @SuppressWarnings("unchecked")
    public <T> T getSessionKey() { return (T) sessionKey; }
    @SuppressWarnings("unchecked")
    public <T> T getStatus() { return (T) status; }
    @SuppressWarnings("unchecked")
    public <T> T getType() { return (T) type; }
    @SuppressWarnings("unchecked")
    public <T> T getVendorId() { return (T) vendorId; }
    @SuppressWarnings("unchecked")
    public <T> T getVersion() { return (T) version; }
}
