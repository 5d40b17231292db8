// Stand-in for the cloud SDK (not served): ITuyaHomeSceneManager, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.sdk.api.IDevSceneListUpdateListener;
import com.tuya.smart.sdk.api.ISmartUpdateListener;
import java.util.List;

public interface ITuyaHomeSceneManager {
    default SceneTask createDpTask(String arg0, Object arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("createDpTask", arg0, arg1); return null; }
    default <T> T createGeoFenceCondition(double arg0, double arg1, int arg2, String arg3, Object arg4) { com.tuya.smart.home.sdk.LocalCloud.notSupported("createGeoFenceCondition", arg0, arg1, arg2, arg3, arg4); return null; }
    default <T> T deleteAllScene(long arg0, List arg1, com.tuya.smart.sdk.api.IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("deleteAllScene", arg0, arg1, arg2); return null; }
    default <T> T getCityByCityIndex(long arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getCityByCityIndex", arg0, arg1); return null; }
    default <T> T getCityByLatLng(String arg0, String arg1, ITuyaResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getCityByLatLng", arg0, arg1, arg2); return null; }
    default <T> T getCityListByCountryCode(String arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getCityListByCountryCode", arg0, arg1); return null; }
    default <T> T getConditionDevList(long arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getConditionDevList", arg0, arg1); return null; }
    default <T> T getConditionList(boolean arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getConditionList", arg0, arg1); return null; }
    default void recommendSceneTrigger(long arg0, long arg1, Object arg2, com.tuya.smart.sdk.api.IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("recommendSceneTrigger", arg0, arg1, arg2, arg3); }
    default <T> T getConditionListAll(long arg0, boolean arg1, ITuyaResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getConditionListAll", arg0, arg1, arg2); return null; }
    default <T> T getConditionListAll(long arg0, boolean arg1, String arg2, ITuyaResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getConditionListAll", arg0, arg1, arg2, arg3); return null; }
    default <T> T getDeviceConditionOperationList(String arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDeviceConditionOperationList", arg0, arg1); return null; }
    /** The data points a scene can set on the device; the local cloud keeps no scene functions for devices. */
    default void getDeviceTaskOperationList(String devId, ITuyaResultCallback<java.util.List<com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean>> callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDeviceTaskOperationList", devId, callback); }
    default <T> T getDeviceTaskFunctionList(String arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDeviceTaskFunctionList", arg0, arg1); return null; }
    default <T> T getDeviceTaskFunctionListByGoup(String arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDeviceTaskFunctionListByGoup", arg0, arg1); return null; }
    default <T> T getRecommendSceneListByDev(long arg0, String arg1, int arg2, ITuyaResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getRecommendSceneListByDev", arg0, arg1, arg2, arg3); return null; }
    default <T> T getSceneBgs(ITuyaResultCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getSceneBgs", arg0); return null; }
    default <T> T getSceneLogDetail(long arg0, String arg1, long arg2, long arg3, int arg4, ITuyaResultCallback arg5) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getSceneLogDetail", arg0, arg1, arg2, arg3, arg4, arg5); return null; }
    default <T> T getSceneLogs(long arg0, long arg1, long arg2, int arg3, String arg4, long arg5, ITuyaResultCallback arg6) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getSceneLogs", arg0, arg1, arg2, arg3, arg4, arg5, arg6); return null; }
    default <T> T newTuyaZigBeeLocalScene(List arg0, List arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newTuyaZigBeeLocalScene", arg0, arg1); return null; }
    default void onDestroy() { }
    default <T> T recommendSceneRemove(long arg0, long arg1, Object arg2, com.tuya.smart.sdk.api.IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("recommendSceneRemove", arg0, arg1, arg2, arg3); return null; }
    default <T> T recommendSceneSave(long arg0, long arg1, SceneBean arg2, com.tuya.smart.sdk.api.IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("recommendSceneSave", arg0, arg1, arg2, arg3); return null; }
    default void registerSmartUpdateListener(ISmartUpdateListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerSmartUpdateListener", arg0); }
    default void reisterDevSceneListUpdateListener(IDevSceneListUpdateListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("reisterDevSceneListUpdateListener", arg0); }
    default void removeRecommendScene(long arg0, String arg1, ITuyaResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("removeRecommendScene", arg0, arg1, arg2); }
    default <T> T requestRecomMore(long arg0, com.tuya.smart.sdk.api.IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("requestRecomMore", arg0, arg1); return null; }
    default <T> T requestRecomMoreNew(long arg0, com.tuya.smart.sdk.api.IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("requestRecomMoreNew", arg0, arg1); return null; }
    default <T> T sortSceneList(long arg0, List arg1, com.tuya.smart.sdk.api.IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("sortSceneList", arg0, arg1, arg2); return null; }
    default void unRegisterDevSceneListUpdateListener(IDevSceneListUpdateListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("unRegisterDevSceneListUpdateListener", arg0); }
    default void unRegisterSmartUpdateListener(ISmartUpdateListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("unRegisterSmartUpdateListener", arg0); }
    // the scene bundle's list calls (scenehome part): the home's scenes, the scenes recommended for it
    default void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> cb) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getSceneList", homeId, cb); }
    default void createScene(long homeId, String name, boolean stickyOnTop, String background, String displayColor, String coverIcon,
                             List<com.tuya.smart.home.sdk.bean.scene.SceneCondition> conditions, List<SceneTask> actions,
                             List<com.tuya.smart.home.sdk.bean.scene.PreCondition> preConditions, int matchType, ITuyaResultCallback<SceneBean> cb) { com.tuya.smart.home.sdk.LocalCloud.notSupported("createScene", homeId, name, cb); }
    default void getRecommendSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> cb) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getRecommendSceneList", homeId, cb); }
}
