// Stand-in for the cloud SDK (not served): MultiControlDevInfoBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class MultiControlDevInfoBean {
    private String devId;

    public String getDevId() { return devId; }
}
