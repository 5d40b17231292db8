// Stand-in for the cloud SDK (not served): ITuyaIPCMsg, written from its callers.
package com.tuya.smart.android.camera.sdk.api;

public interface ITuyaIPCMsg {
    default <T> T createCameraMessage() { return null; }
    default <T> T createVideoMessagePlayer() { return null; }
}
