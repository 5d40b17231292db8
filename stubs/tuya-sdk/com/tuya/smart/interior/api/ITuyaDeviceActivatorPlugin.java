// Stand-in for the cloud SDK (not served): ITuyaDeviceActivatorPlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.IActivator;
import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator;

public interface ITuyaDeviceActivatorPlugin {
    default ITuyaDeviceActivator getActivatorInstance() { return TuyaHomeSdk.getActivatorInstance(); }
    default IActivator getActivator() { return com.tuya.sdk.core.PluginManager.service(IActivator.class); }
}
