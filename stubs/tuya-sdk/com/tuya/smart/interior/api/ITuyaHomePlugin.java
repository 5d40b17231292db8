// Stand-in for the cloud SDK (not served): ITuyaHomePlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;

public interface ITuyaHomePlugin {
    default ITuyaHomeDataManager getDataInstance() { return com.tuya.sdk.core.PluginManager.service(ITuyaHomeDataManager.class); }
    default <T> T newHomeInstance(long arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newHomeInstance", arg0); return null; }
    default com.tuya.smart.home.sdk.api.ITuyaHomePatch newHomePatchInstance(long homeId) { return new com.tuya.smart.home.sdk.api.ITuyaHomePatch() {}; }
    default <T> T newRoomInstance(long arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newRoomInstance", arg0); return null; }
}
