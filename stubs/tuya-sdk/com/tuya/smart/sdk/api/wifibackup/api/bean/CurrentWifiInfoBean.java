// Stand-in for the cloud SDK (not served): CurrentWifiInfoBean, written from its callers.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

public class CurrentWifiInfoBean {
    public Object hash;
    public Object network;
    public Object signal;
    public Object ssid;
}
