// Stand-in for the cloud SDK (not served): ITuyaGroupPlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.api.ITuyaGroup;

public interface ITuyaGroupPlugin {
    default <T> T getGroupCacheInstance() { return null; }
    default ITuyaGroup newGroupInstance(long arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newGroupInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaGroup.class); }
}
