package com.tuya.smart.commonbiz.api;

/** Told when a device's information, data points or online state change. */
public interface OnDeviceStatusListener {
    void onDevInfoUpdate(String devId);

    void onDpUpdate(String devId, String dpStr);

    void onStatusChanged(String devId, boolean online);
}
