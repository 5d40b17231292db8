package com.tuya.smart.commonbiz.api.callback;

import com.tuya.smart.commonbiz.bean.DeviceRemovedBean;

import java.util.List;

/** Told how a removal of several devices and groups ended: how many went, how many failed, and which. */
public interface IDeviceRemovedResultCallback {
    void removedCompleted(int successCount, int failCount);

    void failResult(List<DeviceRemovedBean> failList);
}
