// Stand-in for the cloud SDK (not served): ScanDeviceBean, written from its callers.
package com.tuya.smart.android.ble.api;

public class ScanDeviceBean implements java.io.Serializable {
    private String configType;
    private String id;
    private String mac;
    private String name;
    private String productId;
    private String uuid;
    private String address;
    private int deviceType;
    private int flag;
    private String data;
    private boolean isbind;
    private String providerName;

    public String getConfigType() { return configType; }
    public String getId() { return id; }
    public String getMac() { return mac; }
    public String getName() { return name; }
    public String getProductId() { return productId; }
    public String getUuid() { return uuid; }
    public String getAddress() { return address; }
    public int getDeviceType() { return deviceType; }
    public int getFlag() { return flag; }
    public void setConfigType(String configType) { this.configType = configType; }
    public void setId(String id) { this.id = id; }
    public void setMac(String mac) { this.mac = mac; }
    public void setName(String name) { this.name = name; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setAddress(String address) { this.address = address; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public void setFlag(int flag) { this.flag = flag; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public boolean getIsbind() { return isbind; }
    public void setIsbind(boolean isbind) { this.isbind = isbind; }
    public String getProviderName() { return providerName; }
    public void setProviderName(String providerName) { this.providerName = providerName; }
}
