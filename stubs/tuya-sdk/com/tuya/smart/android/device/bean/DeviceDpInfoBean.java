// Stand-in for the cloud SDK (not served): DeviceDpInfoBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class DeviceDpInfoBean implements java.io.Serializable {
    private Object code;
    private String dpId;

    @SuppressWarnings("unchecked")
    public <T> T getCode() { return (T) code; }
    public String getDpId() { return dpId; }
    public void setDpId(String dpId) { this.dpId = dpId; }
}
