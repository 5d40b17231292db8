// Stand-in for the cloud SDK (not served): ITuyaBlePlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.android.ble.ITuyaBleManager;

public interface ITuyaBlePlugin {
    default <T> T getTuyaBeaconManager() { return null; }
    default ITuyaBleManager getTuyaBleManager() { return null; }
}
