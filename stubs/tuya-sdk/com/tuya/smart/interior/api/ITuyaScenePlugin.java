// Stand-in for the cloud SDK (not served): ITuyaScenePlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;

public interface ITuyaScenePlugin {
    default ITuyaHomeSceneManager getSceneManagerInstance() { return com.tuya.sdk.core.PluginManager.service(ITuyaHomeSceneManager.class); }
    default ITuyaHomeScene newSceneInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newSceneInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaHomeScene.class); }
}
