package com.tuya.smart.bluet.api;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Told of the current family's devices: each one added or removed, and the whole list when it is loaded. */
public interface TuyaCombineDeviceUpdateListener {
    void onDeviceAdd(DeviceBean deviceBean);

    void onDeviceDelete(String devId);

    void onFamilyDeviceListUpdate(long homeId, List<DeviceBean> beanList);
}
