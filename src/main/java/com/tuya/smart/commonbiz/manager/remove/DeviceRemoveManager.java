/*
 * Removes one device, picking the path from its cached DeviceBean. Non-virtual bluetooth mesh
 * devices that are not MiveRen Wi-Fi go through a mesh handle's removeMeshSubDev; everything else
 * goes through the generic device instance. Missing data at any step is reported as success, so a
 * batch removal keeps moving.
 */
package com.tuya.smart.commonbiz.manager.remove;

import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.utils.DeviceCoreProxy;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMesh;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceRemoveManager extends AbsRemoveManager {

    private void removeDeviceCommon(String devId, IResultCallback callback) {
        ITuyaDevice deviceInstance =  DeviceCoreProxy.newDeviceInstance(devId);
        // A null device instance counts as already gone.
        if (deviceInstance == null) {
            callback.onSuccess();
            return;
        }
        deviceInstance.removeDevice(callback);
    }

    @Override
    public void remove(String devOrGroupId, IResultCallback callback) {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devOrGroupId);
        // An id absent from the cache counts as already removed.
        if (deviceBean == null) {
            callback.onSuccess();
            return;
        }
        // MiveRen Wi-Fi devices report as mesh but are removed like ordinary devices, and virtual
        // mesh devices also skip the mesh path.
        if (deviceBean.isBleMesh() && !deviceBean.isMiveRenWifi()) {
            if (deviceBean.isVirtual()) {
                removeDeviceCommon(devOrGroupId, callback);
            } else {
                ITuyaBlueMesh blueMeshDevice;
                // The mesh handle comes from the MiveRen or the plain factory, depending on the
                // device type, and is keyed by the device's mesh id.
                if (deviceBean.isMiveRen()) {
                    blueMeshDevice = getMiveRenDeviceInstance(deviceBean.getMeshId());
                } else {
                    blueMeshDevice = getBlueMeshDeviceInstance(deviceBean.getMeshId());
                }
                if (blueMeshDevice == null) {
                    // Without a mesh instance the device is treated like a missing one, so a
                    // multi-remove chain waiting on the callback continues.
                    callback.onSuccess();
                    return;
                }
                blueMeshDevice.removeMeshSubDev(deviceBean.getDevId(), callback);
            }
        } else{
            removeDeviceCommon(devOrGroupId, callback);
        }
    }
}
