// Stand-in for the cloud SDK (not served): ITuyaP2pPlugin, written from its callers.
package com.tuya.smart.android.camera.sdk.api;

public interface ITuyaP2pPlugin {
}
