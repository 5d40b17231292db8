// Stand-in for the cloud SDK (not served): ITuyaZigBeeLocalScene, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;
import java.util.List;

public interface ITuyaZigBeeLocalScene {
    default <T> T executeLocalScene(List arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("executeLocalScene", arg0, arg1); return null; }
    default <T> T executeNewLocalScene(String arg0, String arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("executeNewLocalScene", arg0, arg1, arg2); return null; }
    default <T> T executeSceneOnline(String arg0, String arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("executeSceneOnline", arg0, arg1, arg2); return null; }
    default <T> T retrySendCommandTask(List arg0, ITuyaZigBeeConfigLocalSceneCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("retrySendCommandTask", arg0, arg1); return null; }
    default <T> T startConfigLocalScene(ITuyaZigBeeConfigLocalSceneCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startConfigLocalScene", arg0); return null; }
}
