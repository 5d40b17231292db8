// Stand-in for the cloud SDK (not served): ITuyaHomePlugin, written from its callers.
package com.tuya.smart.interior.api;

public interface ITuyaHomePlugin {
    default <T> T getDataInstance() { return null; }
    default <T> T newHomeInstance(long arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newHomeInstance", arg0); return null; }
    default <T> T newRoomInstance(long arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newRoomInstance", arg0); return null; }
}
