package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;

/**
 * The sound detection row, shown when the camera can detect sound; a click opens its settings.
 */
public class FuncBaseSoundCheck extends DevFunc {

    private final ITuyaMqttCameraDeviceManager mCamera;

    public FuncBaseSoundCheck(int msgCode, ITuyaMqttCameraDeviceManager camera) {
        super(msgCode);
        mCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_detect_switch;
    }

    @Override
    public boolean isSupport() {
        return mCamera != null && (mCamera.isSupportSoundCheck());
    }
}
