/*
 * Adds the network settings entry, identified to the panel by its dynamic type name. It is shown
 * only when a manager is present and reports Wi-Fi switch support, and its items come from
 * DevFunc's default.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.camera.ui.R;

public class FuncWifi extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncWifi(ITuyaMqttCameraDeviceManager tuyaCamera, int order) {
        super(order);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_networkItem";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_device_wf_title;
    }

    @Override
    public boolean isSupport() {
        return ((mTuyaCamera != null) && mTuyaCamera.isSupportWifiSwitch());
    }
}
