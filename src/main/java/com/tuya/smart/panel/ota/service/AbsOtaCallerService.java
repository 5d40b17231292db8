package com.tuya.smart.panel.ota.service;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

/**
 * The firmware upgrade bundle's service: whether a device's upgrade is run by it, and its
 * upgrade screen.
 */
public abstract class AbsOtaCallerService extends MicroService {
    public abstract boolean isSupportUpgrade(String devId);

    public abstract void goFirmwareUpgrade(Context context, String devId);
}
