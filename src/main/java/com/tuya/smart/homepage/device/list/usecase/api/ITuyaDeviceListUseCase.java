package com.tuya.smart.homepage.device.list.usecase.api;

import com.tuya.smart.commonbiz.api.family.ITuyaHomeResultCallbackEx;
import com.tuya.smart.homepage.device.list.model.IUIDataHub;

/** Loads the current home's device list and keeps its items. */
public interface ITuyaDeviceListUseCase {
    void fetchDeviceList(ITuyaHomeResultCallbackEx callback, boolean useCache);

    IUIDataHub getUIDataHub();
}
