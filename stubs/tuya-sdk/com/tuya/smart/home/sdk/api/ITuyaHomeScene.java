// Stand-in for the cloud SDK (not served): ITuyaHomeScene, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaHomeScene {
    default <T> T disableScene(Object arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("disableScene", arg0, arg1); return null; }
    default <T> T enableScene(Object arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("enableScene", arg0, arg1); return null; }
    default <T> T modifyScene(SceneBean arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("modifyScene", arg0, arg1); return null; }
    // runs the scene's actions (scenehome part)
    default void deleteScene(IResultCallback cb) { com.tuya.smart.home.sdk.LocalCloud.notSupported("deleteScene", cb); }
    default void executeScene(IResultCallback cb) { com.tuya.smart.home.sdk.LocalCloud.notSupported("executeScene", cb); }
}
