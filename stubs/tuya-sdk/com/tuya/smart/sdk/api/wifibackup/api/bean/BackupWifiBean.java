// Stand-in for the cloud SDK (not served): BackupWifiBean, written from its callers.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

public class BackupWifiBean implements java.io.Serializable {
    public String hash;
    public String passwd;
    public String ssid;
}
