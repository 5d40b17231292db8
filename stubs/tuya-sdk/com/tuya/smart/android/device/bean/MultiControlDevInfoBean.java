// Stand-in for the cloud SDK (not served): MultiControlDevInfoBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class MultiControlDevInfoBean implements java.io.Serializable {
    private String devId;

    public String getDevId() { return devId; }
}
