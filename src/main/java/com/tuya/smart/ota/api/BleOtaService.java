package com.tuya.smart.ota.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

/** The Bluetooth firmware upgrade bundle's service: the upgrade presenter of a Bluetooth device. */
public abstract class BleOtaService extends MicroService {
    public abstract Object getFirmwareUpgradeBlePresenter(Context context, String devId);
}
