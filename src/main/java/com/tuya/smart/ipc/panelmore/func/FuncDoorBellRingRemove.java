package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/** The button that unpairs the doorbell's ringer: the old list's, offered while a ringer is paired. */
public class FuncDoorBellRingRemove extends com.tuya.smart.ipc.old.panelmore.func.FuncDoorBellRingRemove {
    private final boolean mIsRing;

    public FuncDoorBellRingRemove(ITuyaMqttCameraDeviceManager camera, int msgCode, boolean isRing) {
        super(msgCode, camera);
        mIsRing = isRing;
    }

    @Override
    public boolean isSupport() {
        return mIsRing && super.isSupport();
    }
}
