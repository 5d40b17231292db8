// Stand-in for the cloud SDK (not served): CurrentWifiInfoBean, written from its callers.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

public class CurrentWifiInfoBean implements java.io.Serializable {
    public String hash;
    /** 0: Wi-Fi, 1: wired. */
    public int network;
    public int signal;
    public String ssid;
}
