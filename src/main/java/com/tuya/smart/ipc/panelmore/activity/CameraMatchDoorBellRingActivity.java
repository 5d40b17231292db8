package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.ipc.old.panelmore.activity.CameraDoorBellRingActivity;

/** Pairing the doorbell's ringer from the newer chime settings: the old list's ringer screen. */
public class CameraMatchDoorBellRingActivity extends CameraDoorBellRingActivity {

    public static Intent gotoCameraDoorBellRingActivity(String devId, Context context) {
        return cameraIntent(context, CameraMatchDoorBellRingActivity.class, devId);
    }
}
