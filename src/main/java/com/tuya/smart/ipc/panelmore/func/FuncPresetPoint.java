/*
 * Declares a preset-point management entry that is offered only when the camera is non-null and
 * its PTZ manager reports the "ipc_preset_set" data point.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.camera.ui.R;

public class FuncPresetPoint extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncPresetPoint(ITuyaMqttCameraDeviceManager mTuyaCamera, int id) {
        super(id);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_preset_point_manage;
    }

    @Override
    public boolean isSupport() {
        // The null check covers only the camera, so getPTZManager() must return a non-null manager
        // for the query to run.
        return mTuyaCamera != null && mTuyaCamera.getPTZManager().querySupportByDPCode("ipc_preset_set");
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_presentPointCfgItem";
    }

}
