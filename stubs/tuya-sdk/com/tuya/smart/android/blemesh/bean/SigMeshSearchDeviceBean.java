// Stand-in for the cloud SDK (not served): SigMeshSearchDeviceBean, written from its callers.
package com.tuya.smart.android.blemesh.bean;

public class SigMeshSearchDeviceBean implements java.io.Serializable {
    private Object scanRecord;
    private Object capabilities;
    private Object device;
    private Object element;
    private Object macAdress;
    private Object meshAddress;
    private Object meshBeacon;
    private Object meshName;
    private Object productId;
    private Object provisionedMeshNode;
    private Object rssi;
    private Object scanRecordBean;
    private Object sessionKey;
    private Object status;
    private Object type;
    private Object unprovisionedMeshNode;
    private Object vendorId;
    private Object version;

    @SuppressWarnings("unchecked")
    public <T> T getScanRecord() { return (T) scanRecord; }
    public void setCapabilities(Object capabilities) { this.capabilities = capabilities; }
    public void setDevice(Object device) { this.device = device; }
    public void setElement(Object element) { this.element = element; }
    public void setMacAdress(Object macAdress) { this.macAdress = macAdress; }
    public void setMeshAddress(Object meshAddress) { this.meshAddress = meshAddress; }
    public void setMeshBeacon(Object meshBeacon) { this.meshBeacon = meshBeacon; }
    public void setMeshName(Object meshName) { this.meshName = meshName; }
    public void setProductId(Object productId) { this.productId = productId; }
    public void setProvisionedMeshNode(Object provisionedMeshNode) { this.provisionedMeshNode = provisionedMeshNode; }
    public void setRssi(Object rssi) { this.rssi = rssi; }
    public void setScanRecord(Object scanRecord) { this.scanRecord = scanRecord; }
    public void setScanRecordBean(Object scanRecordBean) { this.scanRecordBean = scanRecordBean; }
    public void setSessionKey(Object sessionKey) { this.sessionKey = sessionKey; }
    public void setStatus(Object status) { this.status = status; }
    public void setType(Object type) { this.type = type; }
    public void setUnprovisionedMeshNode(Object unprovisionedMeshNode) { this.unprovisionedMeshNode = unprovisionedMeshNode; }
    public void setVendorId(Object vendorId) { this.vendorId = vendorId; }
    public void setVersion(Object version) { this.version = version; }
}
