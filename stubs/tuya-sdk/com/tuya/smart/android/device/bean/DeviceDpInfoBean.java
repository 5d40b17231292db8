// Stand-in for the cloud SDK (not served): DeviceDpInfoBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class DeviceDpInfoBean implements java.io.Serializable {
    private String code;
    private String dpId;

    public String getCode() { return code; }
    public String getDpId() { return dpId; }
    public void setDpId(String dpId) { this.dpId = dpId; }
}
