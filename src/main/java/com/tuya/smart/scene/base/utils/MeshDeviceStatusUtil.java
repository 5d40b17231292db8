package com.tuya.smart.scene.base.utils;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/** A mesh device's reach: a scene runs its actions through the mesh's gateway. */
public class MeshDeviceStatusUtil {

    /** Whether a mesh device is reachable through the cloud: its gateway (parent) is online. */
    public static boolean isMeshDevWifiOnline(DeviceBean device) {
        if (device == null) {
            return false;
        }
        if (!TextUtils.isEmpty(device.getParentId())) {
            DeviceBean gateway = TuyaHomeSdk.getDataInstance().getDeviceBean(device.getParentId());
            return gateway != null && gateway.getIsOnline();
        }
        return device.isCloudOnline();
    }
}
