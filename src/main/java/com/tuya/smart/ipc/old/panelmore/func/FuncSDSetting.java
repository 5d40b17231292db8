package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;

/**
 * The SD card row, shown when the camera reports its card's space; a click opens the card's screen.
 */
public class FuncSDSetting extends DevFunc {

    private final ITuyaMqttCameraDeviceManager mCamera;

    public FuncSDSetting(int msgCode, ITuyaMqttCameraDeviceManager camera) {
        super(msgCode);
        mCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_settings;
    }

    @Override
    public boolean isSupport() {
        return mCamera != null && (mCamera.isSupportStorage());
    }
}
