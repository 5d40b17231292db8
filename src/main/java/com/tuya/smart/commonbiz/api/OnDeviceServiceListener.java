package com.tuya.smart.commonbiz.api;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * Told of changes to the home's devices and groups (made, renamed, removed, shared), so that the
 * home page's device list and the scene lists follow them.
 */
public interface OnDeviceServiceListener {
    void onGroupAdd(long groupId);

    void onGroupDissolved(long groupId);

    void onGroupNameChanged(long groupId, String name);

    void onDeviceRemoved(String devId);

    void onDeviceNameChanged(String devId, String name);

    void onDevicesAdd(List<String> devIds, boolean isShare);

    void onShareDeviceChanged(List<DeviceBean> deviceBeans);

    void onShareGroupChanged(List<GroupBean> groupBeans);

    void onShareFamilyRemoved();
}
