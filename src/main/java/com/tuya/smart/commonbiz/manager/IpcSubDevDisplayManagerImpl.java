/*
 * Answers whether a device should appear in the device list, based on the cached DeviceBean.
 * Devices that are not IPC sub-devices are always shown. For an IPC sub-device, the answer comes
 * from a display flag on its gateway's product, read through the device plugin. An empty devId or
 * an uncached device yields false.
 */
package com.tuya.smart.commonbiz.manager;

import android.text.TextUtils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.api.ipc.IIPCSubDevDisplayManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;

/**
 * 1.判断设备是ipc子设备
 * 2.拿到网关设备的产品信息
 * 3.读取网关产品信息中是否在列表显示的配置，如果为true,表明ipc子设备需要在设备列表显示；
 * 如果为false则不显示
 */
public class IpcSubDevDisplayManagerImpl implements IIPCSubDevDisplayManager {
    private static final String TAG = "IpcSubDevDisplayManager";

    private static boolean isIPCDevice(DeviceBean deviceBean) {
        ProductBean productBean = deviceBean.getProductBean();
        return productBean.getCategory().equals("sp");
    }

    private static boolean isIPCSubDevice(DeviceBean deviceBean) {
        // A device counts as an IPC sub-device when its product category equals "sp" and it has a
        // non-empty parent device id.
        return isIPCDevice(deviceBean) && !TextUtils.isEmpty(deviceBean.getParentDevId());
    }

    private static boolean isSubDevAttrSupportShow(DeviceBean deviceBean) {
        String gwId = deviceBean.getParentDevId();
        L.d(TAG, "gwId: " + gwId + ", devId: " + deviceBean.getDevId());
        boolean display = false;
        ITuyaDevicePlugin service = PluginManager.service(ITuyaDevicePlugin.class);
        DeviceBean gatewayDev = null;
        ProductBean productBean;
        // Every condition must hold before the flag is read: the plugin is present, and the
        // gateway id is non-empty and differs from the device's own id. The gateway must also be
        // found and carry a product bean. Any failure leaves display false, for example a device
        // whose parent id equals its own id.
        if (null != service && !TextUtils.isEmpty(gwId) && !TextUtils.equals(deviceBean.getDevId(), gwId) && null != (gatewayDev = service.getSyteNoDeviceInstance().getDev(gwId)) && null != (productBean = gatewayDev.getProductBean())) {
            // 是否显示
            if (productBean.isInfraredSubDevDisplayInList()) {
                display = true;
            }
        }

        L.d(TAG, "gwId: " + gwId + ", display: " + display);
        return display;
    }

    private static boolean judgeIPCSubDeviceAndNeedShow(DeviceBean deviceBean) {
        // Starts as true, so any device that is not an IPC sub-device is shown.
        boolean result = true;
        if (isIPCSubDevice(deviceBean)) {
            L.i(TAG, String.format("devName:%s is ipc sub dev.", deviceBean.getName()));
            result = isSubDevAttrSupportShow(deviceBean);
        }
        return result;
    }

    @Override
    public boolean getIpcSubDevDisplay(Long homeId, String devId) {

        if (TextUtils.isEmpty(devId)) {
            L.w(TAG, "get illegal params, devId: " + devId);
            return false;
        }

        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
        if (deviceBean == null) {
            L.w(TAG, "devId: " + devId + " can't found DeviceBean.");
            return false;
        }
        return judgeIPCSubDeviceAndNeedShow(deviceBean);
    }

    @Override
    public boolean isIpcSubDev(DeviceBean deviceBean) {
        return isIPCSubDevice(deviceBean);
    }
}
