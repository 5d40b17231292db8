// Stand-in for the cloud SDK (not served): MultiModeActivatorBean, written from its callers.
package com.tuya.smart.sdk.bean;

public class MultiModeActivatorBean implements java.io.Serializable {
    public Object devId;
    public Object pwd;
    public Object ssid;
    public Object timeout;
}
