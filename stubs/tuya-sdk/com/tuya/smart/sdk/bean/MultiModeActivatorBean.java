// Stand-in for the cloud SDK (not served): MultiModeActivatorBean, written from its callers.
package com.tuya.smart.sdk.bean;

public class MultiModeActivatorBean implements java.io.Serializable {
    public Object devId;
    public Object pwd;
    public Object ssid;
    public Object timeout;
    public int deviceType;
    public String uuid;
    public String address;
    public String mac;
    public String token;
    public String productId;
    public long homeId;
    public long phase1Timeout;
    public int flag;
}
