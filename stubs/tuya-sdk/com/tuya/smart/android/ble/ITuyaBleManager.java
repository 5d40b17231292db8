// Stand-in for the cloud SDK (not served): ITuyaBleManager, written from its callers.
package com.tuya.smart.android.ble;

import com.tuya.smart.android.ble.api.OnBleUpgradeListener;

public interface ITuyaBleManager {
    default void addScanLinkTaskIds(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addScanLinkTaskIds", arg0); }
    default boolean isBleLocalOnline(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("isBleLocalOnline", arg0); return false; }
    default void startBleOta(String arg0, int arg1, String arg2, String arg3, OnBleUpgradeListener arg4) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startBleOta", arg0, arg1, arg2, arg3, arg4); }
}
