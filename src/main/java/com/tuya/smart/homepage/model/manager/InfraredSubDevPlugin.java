package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Leaves out of a home's device list the infrared sub-devices that are not to be shown. */
public interface InfraredSubDevPlugin {
    List<DeviceBean> applyToDisplaySubDev(Long homeId, List<DeviceBean> deviceBeans);
}
