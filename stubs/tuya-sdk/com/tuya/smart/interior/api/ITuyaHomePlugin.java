// Stand-in for the cloud SDK (not served): ITuyaHomePlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;

public interface ITuyaHomePlugin {
    default ITuyaHomeDataManager getDataInstance() { return com.tuya.sdk.core.PluginManager.service(ITuyaHomeDataManager.class); }
    default com.tuya.smart.home.sdk.api.ITuyaHome newHomeInstance(long homeId) { return com.tuya.smart.home.sdk.TuyaHomeSdk.newHomeInstance(homeId); }
    default com.tuya.smart.home.sdk.api.ITuyaHomePatch newHomePatchInstance(long homeId) { return new com.tuya.smart.home.sdk.api.ITuyaHomePatch() {}; }
    default com.tuya.smart.home.sdk.api.ITuyaRoom newRoomInstance(long roomId) { return com.tuya.smart.home.sdk.TuyaHomeSdk.newRoomInstance(roomId); }
}
