package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/** The row that pairs a doorbell ringer: the old list's, offered while no ringer is paired. */
public class FuncDoorBellRingSetting extends com.tuya.smart.ipc.old.panelmore.func.FuncDoorBellRingSetting {
    private final boolean mIsRing;

    public FuncDoorBellRingSetting(ITuyaMqttCameraDeviceManager camera, int msgCode, boolean isRing) {
        super(msgCode, camera);
        mIsRing = isRing;
    }

    @Override
    public boolean isSupport() {
        return !mIsRing && super.isSupport();
    }
}
