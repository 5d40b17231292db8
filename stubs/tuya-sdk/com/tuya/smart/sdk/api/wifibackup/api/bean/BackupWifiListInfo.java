// Stand-in for the cloud SDK (not served): BackupWifiListInfo, written from its callers.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

public class BackupWifiListInfo implements java.io.Serializable {
    public Object backupList;
    public Object maxNum;
}
