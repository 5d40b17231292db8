// Stand-in for the cloud SDK (not served): CurrentWifiInfoBean, written from its callers.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

public class CurrentWifiInfoBean implements java.io.Serializable {
    public Object hash;
    public Object network;
    public Object signal;
    public Object ssid;
}
