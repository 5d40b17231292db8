// Stand-in for the cloud SDK (not served): ITuyaDeviceListManager, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaDeviceListManager {
    default DeviceBean getDev(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDev", arg0); return null; }
}
