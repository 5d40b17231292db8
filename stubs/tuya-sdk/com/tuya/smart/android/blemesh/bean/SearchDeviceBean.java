// Stand-in for the cloud SDK (not served): SearchDeviceBean, written from its callers.
package com.tuya.smart.android.blemesh.bean;

public class SearchDeviceBean implements java.io.Serializable, android.os.Parcelable {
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
    public String getMacAdress() { return macAdress == null ? null : String.valueOf(macAdress); }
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
    public void setDevice(Object device) { this.device = device; }
    public void setMacAdress(Object macAdress) { this.macAdress = macAdress; }
    public void setMeshAddress(Object meshAddress) { this.meshAddress = meshAddress; }
    public void setMeshName(Object meshName) { this.meshName = meshName; }
    public void setProductId(Object productId) { this.productId = productId; }
    public void setRssi(Object rssi) { this.rssi = rssi; }
    public void setScanRecord(Object scanRecord) { this.scanRecord = scanRecord; }
    public void setSessionKey(Object sessionKey) { this.sessionKey = sessionKey; }
    public void setStatus(Object status) { this.status = status; }
    public void setType(Object type) { this.type = type; }
    public void setVendorId(Object vendorId) { this.vendorId = vendorId; }
    public void setVersion(Object version) { this.version = version; }

    // handed between screens in a Bundle: as its JSON
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeString(com.alibaba.fastjson.JSON.toJSONString(this)); }

    public static final android.os.Parcelable.Creator<SearchDeviceBean> CREATOR = new android.os.Parcelable.Creator<SearchDeviceBean>() {
        @Override
        public SearchDeviceBean createFromParcel(android.os.Parcel in) { return com.alibaba.fastjson.JSON.parseObject(in.readString(), SearchDeviceBean.class); }

        @Override
        public SearchDeviceBean[] newArray(int size) { return new SearchDeviceBean[size]; }
    };
}
