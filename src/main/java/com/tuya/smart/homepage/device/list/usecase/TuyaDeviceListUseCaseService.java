package com.tuya.smart.homepage.device.list.usecase;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

/** The device list bundle's service API (service table). */
public abstract class TuyaDeviceListUseCaseService extends MicroService {
    public abstract ITuyaDeviceListBizManager getDeviceListBizManager(Context context);
}
