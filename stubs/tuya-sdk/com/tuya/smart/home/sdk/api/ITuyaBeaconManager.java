// Stand-in for the cloud SDK (not served): ITuyaBeaconManager, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;
import java.util.List;

public interface ITuyaBeaconManager {
    default <T> T queryDevicesStatus(List arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryDevicesStatus", arg0, arg1); return null; }
    default void startScanBeacon(List arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startScanBeacon", arg0); }
    default void stopScanBeacon(List arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("stopScanBeacon", arg0); }
}
