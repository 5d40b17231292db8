// Stand-in for the cloud SDK (not served): ITuyaIPCCore, written from its callers.
package com.tuya.smart.android.camera.sdk.api;

public interface ITuyaIPCCore {
    default <T> T createCameraP2P(Object arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("createCameraP2P", arg0); return null; }
    default ICameraConfigInfo getCameraConfig(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getCameraConfig", arg0); return com.tuya.sdk.core.PluginManager.service(ICameraConfigInfo.class); }
    default <T> T getP2PType(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getP2PType", arg0); return null; }
}
