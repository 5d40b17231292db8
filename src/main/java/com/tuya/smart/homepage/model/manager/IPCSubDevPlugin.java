package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Leaves out of a home's device list the camera sub-devices that are not to be shown. */
public interface IPCSubDevPlugin {
    List<DeviceBean> applyToDisplaySubDev(Long homeId, List<DeviceBean> deviceBeans);
}
