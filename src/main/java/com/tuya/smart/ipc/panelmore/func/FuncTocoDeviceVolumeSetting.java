/*
 * Declares a volume settings entry that is visible only when the camera reports Toco device volume
 * support; its rows come from DevFunc, because nothing else is overridden here.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.camera.ui.R;

public class FuncTocoDeviceVolumeSetting extends DevFunc {
    private ITuyaMqttCameraDeviceManager mSyteNoCamera;

    public FuncTocoDeviceVolumeSetting(int nameRes, ITuyaMqttCameraDeviceManager cameraInstance) {
        super(nameRes);
        this.mSyteNoCamera = cameraInstance;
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
