// Stand-in for the cloud SDK (not served): the scene service's execution calls, written from its
// callers. A cloud run goes to the local cloud's rule; device and group data points go to the local
// cloud's devices; a gateway's or the mesh's own scenes and radio publishes need a device: not served.
package com.tuya.smart.scene.api.service;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface IExecuteService {
    Map<String, ITuyaDevice> DEVICE_MONITORS = new HashMap<>();
    Map<Long, ITuyaGroup> GROUP_MONITORS = new HashMap<>();

    default void executeSceneOnCloud(String sceneId) { TuyaHomeSdk.newSceneInstance(sceneId).executeScene(null); }

    default void publishDps(String devId, String dps, IResultCallback callback) { TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps, callback); }

    default void groupPublishDps(long groupId, String dps, IResultCallback callback) { TuyaHomeSdk.newGroupInstance(groupId).publishDps(dps, callback); }

    default void meshDevicePublishDps(String meshId, String nodeId, String category, String dps, IResultCallback callback) { LocalCloud.notSupported("meshDevicePublishDps", callback); }

    default void meshGroupPublishDps(String meshId, String localId, String category, String dps, IResultCallback callback) { LocalCloud.notSupported("meshGroupPublishDps", callback); }

    default void miveRenDevicePublishDps(String meshId, String nodeId, String category, String dps, IResultCallback callback) { LocalCloud.notSupported("miveRenDevicePublishDps", callback); }

    default void miveRenGroupPublishDps(String meshId, String localId, String category, String dps, IResultCallback callback) { LocalCloud.notSupported("miveRenGroupPublishDps", callback); }

    default void executeSceneMqtt(String gwId, String sceneId, IResultCallback callback) { LocalCloud.notSupported("executeSceneMqtt", callback); }

    default void executeLocalSceneNew(String gwId, String sceneId, IResultCallback callback) { LocalCloud.notSupported("executeLocalSceneNew", callback); }

    default void executeLocalScene(String gwId, String gid, String sid, IResultCallback callback) { LocalCloud.notSupported("executeLocalScene", callback); }

    default void registerDeviceListener(String devId, Function2<String, String, Unit> listener) {
        ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override public void onDpUpdate(String id, String dpStr) { listener.invoke(id, dpStr); }
            @Override public void onRemoved(String id) { }
            @Override public void onStatusChanged(String id, boolean online) { }
            @Override public void onNetworkStatusChanged(String id, boolean status) { }
            @Override public void onDevInfoUpdate(String id) { }
        });
        DEVICE_MONITORS.put(devId, device);
    }

    default void unRegisterDevListener(String devId) {
        ITuyaDevice device = DEVICE_MONITORS.remove(devId);
        if (device != null) device.unRegisterDevListener();
    }

    default void registerGroupListener(long groupId, Function2<Long, String, Unit> listener) {
        ITuyaGroup group = TuyaHomeSdk.newGroupInstance(groupId);
        group.registerGroupListener(new IGroupListener() {
            @Override public void onDpUpdate(long id, String dps) { listener.invoke(id, dps); }
            @Override public void onGroupInfoUpdate(long id) { }
            @Override public void onGroupRemoved(long id) { }
            @Override public void onDpCodeUpdate(long id, Map<String, Object> dpCodeMap) { }
        });
        GROUP_MONITORS.put(groupId, group);
    }

    default void unRegisterGroupListener(long groupId) {
        ITuyaGroup group = GROUP_MONITORS.remove(groupId);
        if (group != null) group.unRegisterGroupListener();
    }

    default void registerMeshDeviceListener(String meshId, Function2<String, String, Unit> listener) { LocalCloud.notSupported("registerMeshDeviceListener", meshId); }

    default void unRegisterMeshDevListener(String meshId) { }

    default void registerMiveRenDeviceListener(String meshId, Function2<String, String, Unit> listener) { LocalCloud.notSupported("registerMiveRenDeviceListener", meshId); }

    default void unRegisterMiveRenDevListener(String meshId) { }
}
