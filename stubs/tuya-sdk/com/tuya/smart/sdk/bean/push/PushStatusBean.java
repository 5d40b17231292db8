// Stand-in for the cloud SDK (not served): PushStatusBean, written from its callers.
package com.tuya.smart.sdk.bean.push;

public class PushStatusBean implements java.io.Serializable {
    private String isPushEnable;

    public String getIsPushEnable() { return isPushEnable; }
    public void setIsPushEnable(String isPushEnable) { this.isPushEnable = isPushEnable; }
}
