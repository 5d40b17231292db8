// Stand-in for the cloud SDK (not served): ITuyaWifiSwitch, written from its callers.
package com.tuya.smart.sdk.api.wifibackup.api;

import com.tuya.smart.sdk.api.ITuyaDataCallback;

public interface ITuyaWifiSwitch {
    default void onDestroy() { }
    default void switchToBackupWifi(String arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("switchToBackupWifi", arg0, arg1); }
    default void switchToNewWifi(String arg0, String arg1, ITuyaDataCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("switchToNewWifi", arg0, arg1, arg2); }
}
