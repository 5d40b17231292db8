package com.tuya.smart.commonbiz.api;

/**
 * Told when a group was made, so that the home page's device list shows it.
 */
public interface OnDeviceServiceListener {
    void onGroupAdd(long groupId);
}
