// Stand-in for the cloud SDK (not served): SigMeshBean: a home's Bluetooth mesh network.
package com.tuya.smart.sdk.bean;

public class SigMeshBean extends BlueMeshBean {
    private String meshId;
    private String meshKey;
    private String name;
    private String appkey;

    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public String getMeshKey() { return meshKey; }
    public void setMeshKey(String meshKey) { this.meshKey = meshKey; }
    public String getAppkey() { return appkey; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
