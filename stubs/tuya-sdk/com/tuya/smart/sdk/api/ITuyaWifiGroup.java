// Stand-in for the cloud SDK (not served): ITuyaWifiGroup, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import java.util.List;

public interface ITuyaWifiGroup {
    default void createWifiGroup(long arg0, String arg1, String arg2, List arg3, ITuyaResultCallback arg4) { com.tuya.smart.home.sdk.LocalCloud.notSupported("createWifiGroup", arg0, arg1, arg2, arg3, arg4); }
    default void queryWifiGroupDeviceList(long arg0, String arg1, long arg2, ITuyaResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryWifiGroupDeviceList", arg0, arg1, arg2, arg3); }
    default void saveDevicesToWifiGroup(long arg0, List arg1, long arg2, ITuyaResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("saveDevicesToWifiGroup", arg0, arg1, arg2, arg3); }
}
