// Stand-in for the cloud SDK (not served): ICameraConfigInfo, written from its callers.
package com.tuya.smart.android.camera.sdk.api;

public interface ICameraConfigInfo {
    default <T> T getDefaultDefinition() { return null; }
}
