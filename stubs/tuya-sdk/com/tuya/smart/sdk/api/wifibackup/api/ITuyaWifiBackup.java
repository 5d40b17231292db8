// Stand-in for the cloud SDK (not served): ITuyaWifiBackup, written from its callers.
package com.tuya.smart.sdk.api.wifibackup.api;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import java.util.List;

public interface ITuyaWifiBackup {
    default void getBackupWifiList(ITuyaDataCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getBackupWifiList", arg0); }
    default void getCurrentWifiInfo(ITuyaDataCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getCurrentWifiInfo", arg0); }
    default void onDestroy() { }
    default void setBackupWifiList(List arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("setBackupWifiList", arg0, arg1); }
}
