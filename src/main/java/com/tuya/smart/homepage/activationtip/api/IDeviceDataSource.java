package com.tuya.smart.homepage.activationtip.api;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Where the activation tip gets a home's devices from (the SDK's cache, or the not yet activated ones). */
public interface IDeviceDataSource {

    List<DeviceBean> getHomeDeviceList(long homeId);
}
