/*
 * Declares the device volume settings entry, whose label is a fixed string resource and whose
 * support check is delegated to the device manager.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;

public class FuncTocoDeviceVolumeSetting extends DevFunc {

    private ITuyaMqttCameraDeviceManager mSyteNoCamera;

    public FuncTocoDeviceVolumeSetting(int id, ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(id);
        mSyteNoCamera = syteNoCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_volume;
    }

    @Override
    public boolean isSupport() {
        return mSyteNoCamera.isSupportTocoDeviceVolume();
    }
}
