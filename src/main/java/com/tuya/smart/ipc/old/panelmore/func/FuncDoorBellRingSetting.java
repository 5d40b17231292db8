package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;

/**
 * | mCamera.isSupportDoorBellRingVolume()|The doorbell ringer row, shown when the ringer's tune or volume can be set; a click opens its settings.
 */
public class FuncDoorBellRingSetting extends DevFunc {

    private final ITuyaMqttCameraDeviceManager mCamera;

    public FuncDoorBellRingSetting(int msgCode, ITuyaMqttCameraDeviceManager camera) {
        super(msgCode);
        mCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_doorbell_ring_settings;
    }

    @Override
    public boolean isSupport() {
        return mCamera != null && (mCamera.isSupportDoorBellRingSounds() || mCamera.isSupportDoorBellRingVolume());
    }
}
