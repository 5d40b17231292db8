/*
 * Every method looks up the singleton's device core cache on each call and returns the cache's
 * answer unchanged, adding no null checks or storage of its own. Devices are keyed by string ids
 * and groups by long ids, and getMiveRenInstance takes no key.
 */
package com.tuya.smart.commonbiz.utils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;

/**
 * 通过BusinessInjectManager的设备核心缓存获取设备、群组及Mesh实例。
 */
public class DeviceCoreProxy {
    /**
     * The cache decides whether a fresh or a shared instance comes back; this method and
     * newGroupInstance call the cache's get methods.
     */
    public static ITuyaDevice newDeviceInstance(String devId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaDevice(devId);
    }

    public static ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String devId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().newBlueMeshDeviceInstance(devId);
    }

    public static ITuyaBlueMeshDevice newMiveRenDeviceInstance(String devId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().newMiveRenDeviceInstance(devId);
    }

    public static ITuyaBlueMeshGroup newBlueMeshGroupInstance(long groupId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().newBlueMeshGroupInstance(groupId);
    }

    public static ITuyaBlueMeshGroup newMiveRenGroupInstance(long groupId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().newMiveRenGroupInstance(groupId);
    }

    public static ITuyaGroup newGroupInstance(long groupId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaGroup(groupId);
    }

    public static ISigMeshManager getMiveRenInstance() {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getMiveRenInstance();
    }
}
