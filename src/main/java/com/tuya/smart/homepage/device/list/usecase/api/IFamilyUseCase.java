package com.tuya.smart.homepage.device.list.usecase.api;

/** The device list's side of the current home: a shift to another home loads that home's devices. */
public interface IFamilyUseCase {
    void shiftFamily(long homeId);
}
