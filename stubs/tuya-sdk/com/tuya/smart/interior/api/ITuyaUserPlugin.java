// Stand-in for the cloud SDK (not served): ITuyaUserPlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.api.ITuyaUser;

public interface ITuyaUserPlugin {
    default ITuyaUser getUserInstance() { return com.tuya.sdk.core.PluginManager.service(ITuyaUser.class); }
}
