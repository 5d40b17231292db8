// Stand-in for the cloud SDK (not served): ITuyaBeaconManager, written from its callers.
package com.tuya.smart.home.sdk.api;

import java.util.List;

public interface ITuyaBeaconManager {
    default void startScanBeacon(List arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startScanBeacon", arg0); }
    default void stopScanBeacon(List arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("stopScanBeacon", arg0); }
}
