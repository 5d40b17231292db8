/*
 * Decides whether a device counts as online, choosing the rule by device kind. Bluetooth mesh
 * devices use their own cloud flag, single BLE and MiveRen devices also need their parent online,
 * and all others use their cloud flag. Parents are looked up by parent id in the SDK's device
 * cache. Other helpers read a parent's local-online flag and test the category string for a
 * dynamic gateway.
 */
package com.tuya.smart.scene.util;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceStatusUtil {

    /**
     * 获取设备主设备virtual id
     *
     * @param virtualIds
     * @return
     */
    private static String getDeviceMainVenderId(String virtualIds) {
        L.d("ParseMeshUtils", "getDeviceMainVenderId " + virtualIds);
        // Returns the first comma-separated part, so "ab3x,cd" gives "ab3x"; null or empty input
        // gives "".
        if (!TextUtils.isEmpty(virtualIds)) {
            String[] deviceV = virtualIds.split(",");
            return deviceV[0];
        }
        return "";
    }

    public static boolean isBleAndMiveRenCloudOnline(DeviceBean deviceBean) {
        // A parent missing from the cache counts as offline.
        DeviceBean parentBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getParentId());
        boolean isParentOnLine = parentBean != null && parentBean.getIsOnline();
        return deviceBean.isCloudOnline() && isParentOnLine;
    }

    /**
     * 是否是动态网关
     *
     * @param deviceBean
     * @return
     */
    public static boolean isDynamicGateway(DeviceBean deviceBean) {
        // True when the first comma-separated part of the category has '3' as its third character;
        // shorter strings give false.
        String deviceId = getDeviceMainVenderId(deviceBean.getCategory());
        return deviceId.length() >= 3 && deviceId.charAt(2) == '3';
    }

    /**
     * 是否云端在线
     *
     * @param deviceBean
     * @return
     */
    public static boolean isCloudOnline(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return false;
        }
        if (deviceBean.isBlueMesh()) {
            return isBlueMeshCloudOnline(deviceBean);
        } else if (deviceBean.isSingleBle() || deviceBean.isMiveRen()) {
            return isBleAndMiveRenCloudOnline(deviceBean);
        }
        return deviceBean.isCloudOnline();
    }

    /**
     * 蓝牙Mesh设备使用设备自身在线
     *
     * @param deviceBean
     * @return
     */
    public static boolean isBlueMeshCloudOnline(DeviceBean deviceBean) {
        return deviceBean.isCloudOnline();
    }

    public static boolean isBleAndMiverenParentBeanLocalOnline(DeviceBean deviceBean) {
        // Only Bluetooth or MiveRen devices with a parent id and a cached parent can return true;
        // every other case, including a null device, returns false.
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getParentId()) && (deviceBean.isBluetooth() || deviceBean.isMiveRen())) {
            DeviceBean parentBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getParentId());
            if (parentBean != null) {
                return parentBean.getIsLocalOnline();
            }
        }
        return false;
    }
}
