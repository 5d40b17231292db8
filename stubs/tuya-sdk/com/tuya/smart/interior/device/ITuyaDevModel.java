// Stand-in for the cloud SDK (not served): a device's model in the device plug-in, as the scene SDK's DeviceUtil
// calls it. A scene's data points go to the local cloud's device; a Zigbee gateway's own scenes (adding and removing
// sub-devices, running them locally or over MQTT) need the gateway's radio, which is not here: NOT_SUPPORTED.
package com.tuya.smart.interior.device;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public interface ITuyaDevModel {
    String getDevId();

    default void sendScene(String dps, IResultCallback callback) {
        com.tuya.smart.home.sdk.TuyaHomeSdk.newDeviceInstance(getDevId()).publishDps(dps, callback);
    }

    default void addZigBeeScene(List<String> cids, String gid, String sid, IResultCallback callback) { LocalCloud.notSupported("addZigBeeScene", callback); }

    default void removeZigBeeScene(List<String> cids, String gid, String sid, IResultCallback callback) { LocalCloud.notSupported("removeZigBeeScene", callback); }

    default void localSceneExecute(String gid, String sid, IResultCallback callback) { LocalCloud.notSupported("localSceneExecute", callback); }

    default void localSceneExecuteNew(String sceneId, IResultCallback callback) { LocalCloud.notSupported("localSceneExecuteNew", callback); }

    default void sceneExecuteMqtt(String sceneId, IResultCallback callback) { LocalCloud.notSupported("sceneExecuteMqtt", callback); }
}
