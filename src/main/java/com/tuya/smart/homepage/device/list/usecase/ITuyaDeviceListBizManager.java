package com.tuya.smart.homepage.device.list.usecase;

import com.tuya.smart.homepage.device.list.usecase.api.IFamilyUseCase;
import com.tuya.smart.homepage.device.list.usecase.api.ITuyaDeviceListUseCase;

/** Hands out the device list's use cases. */
public interface ITuyaDeviceListBizManager {
    ITuyaDeviceListUseCase getDeviceListUseCase();

    IFamilyUseCase getFamilyUseCase();
}
