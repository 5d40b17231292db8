package com.tuya.smart.bluet.api;

import com.tuya.smart.api.service.MicroService;

/** The Bluetooth bundle's service: follows the current family's devices for its listeners. */
public abstract class BlueCommonService extends MicroService {

    public abstract void registerCombineDeviceListener(TuyaCombineDeviceUpdateListener listener);

    public abstract void unregisterCombineDeviceListener(TuyaCombineDeviceUpdateListener listener);
}
