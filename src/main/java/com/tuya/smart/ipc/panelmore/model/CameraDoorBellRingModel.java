package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;

/** The old list's doorbell ringer model, under the newer list's contract. */
public class CameraDoorBellRingModel extends com.tuya.smart.ipc.old.panelmore.model.CameraDoorBellRingModel implements ICameraDoorBellRingModel {

    public CameraDoorBellRingModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }
}
