// Stand-in for the cloud SDK (not served): IBaseService, written from its callers.
package com.tuya.smart.scene.api.service;

import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.NormalScene;

public interface IBaseService {
    default <T> T deleteSceneWithHomeId(long arg0, Object arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("deleteSceneWithHomeId", arg0, arg1, arg2); return null; }
    default <T> T disableAutomation(Object arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("disableAutomation", arg0, arg1); return null; }
    default <T> T enableAutomation(Object arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("enableAutomation", arg0, arg1); return null; }
    default <T> T getSceneDetail(long arg0, Object arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getSceneDetail", arg0, arg1, arg2); return null; }
    default <T> T getSimpleSceneAll(long arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getSimpleSceneAll", arg0, arg1); return null; }
    default void modifyScene(Object arg0, NormalScene arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("modifyScene", arg0, arg1, arg2); }
    default void saveScene(long arg0, NormalScene arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("saveScene", arg0, arg1, arg2); }
}
