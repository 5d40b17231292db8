// Stand-in for the cloud SDK (not served): BackupWifiListInfo, written from its callers.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

public class BackupWifiListInfo implements java.io.Serializable {
    public java.util.List<BackupWifiBean> backupList;
    public String maxNum;
}
