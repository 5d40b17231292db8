package com.tuya.smart.commonbiz.api.ipc;

import com.tuya.smart.sdk.bean.DeviceBean;

/** Whether a camera's sub-device shows in a home's device list. */
public interface IIPCSubDevDisplayManager {
    boolean getIpcSubDevDisplay(Long homeId, String devId);

    boolean isIpcSubDev(DeviceBean deviceBean);
}
