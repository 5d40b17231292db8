// Stand-in for the cloud SDK (not served): ITuyaDevicePlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;

public interface ITuyaDevicePlugin {
    default <T> T getDevListCacheManager() { return null; }
    default <T> T getMqttChannelInstance() { return null; }
    default ITuyaDeviceListManager getSyteNoDeviceInstance() { return null; }
    default ITuyaDevice newDeviceInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newDeviceInstance", arg0); return null; }
}
