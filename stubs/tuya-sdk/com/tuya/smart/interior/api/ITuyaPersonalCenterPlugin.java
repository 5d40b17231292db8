// Stand-in for the cloud SDK (not served): ITuyaPersonalCenterPlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.home.sdk.api.ITuyaPush;

public interface ITuyaPersonalCenterPlugin {
    default ITuyaPush getPushInstance() { return com.tuya.sdk.core.PluginManager.service(ITuyaPush.class); }
}
