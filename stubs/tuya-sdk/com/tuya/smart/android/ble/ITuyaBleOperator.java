// Stand-in for the cloud SDK (not served): ITuyaBleOperator, written from its callers.
package com.tuya.smart.android.ble;

import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;

public interface ITuyaBleOperator {
    default void clearLeCache() { }
    default void startLeScan(com.tuya.smart.android.ble.api.LeScanSetting setting, TyBleScanResponse response) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startLeScan", setting, response); }
    default <T> T startLeScan(int arg0, ScanType arg1, TyBleScanResponse arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startLeScan", arg0, arg1, arg2); return null; }
    default void stopLeScan() { }
    default void createBond(String mac, com.tuya.smart.sdk.api.IResultCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("createBond", mac, callback); }
    default void removeBond(String mac, com.tuya.smart.sdk.api.IResultCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("removeBond", mac, callback); }
}
