// Stand-in for the cloud SDK (not served): ITuyaBlePlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.home.sdk.api.ITuyaBeaconManager;

public interface ITuyaBlePlugin {
    default ITuyaBeaconManager getTuyaBeaconManager() { return com.tuya.sdk.core.PluginManager.service(ITuyaBeaconManager.class); }
    default ITuyaBleManager getTuyaBleManager() { return com.tuya.sdk.core.PluginManager.service(ITuyaBleManager.class); }
    default com.tuya.smart.android.ble.ITuyaBleOperator getTuyaBleOperator() { return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.android.ble.ITuyaBleOperator.class); }
}
