/*
 * Declares a settings entry labelled by R.string.ipc_pir_set that is offered only when the camera
 * is non-null and isSupportIpcPIR() returns true, and it returns a fixed dynamicTypeName string.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.camera.ui.R;

public class FuncPIRSensitivitySetting extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncPIRSensitivitySetting(ITuyaMqttCameraDeviceManager mTuyaCamera, int id) {
        super(id);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_pir_set;
    }

    @Override
    public boolean isSupport() {
        // This uses isSupportIpcPIR, which is a different check from the isSupportPIR used by the
        // PIR mode rows.
        return mTuyaCamera != null && mTuyaCamera.isSupportIpcPIR();
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_pirSetItem";
    }

}
