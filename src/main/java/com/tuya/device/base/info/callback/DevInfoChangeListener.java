package com.tuya.device.base.info.callback;

/** Told the device's or group's name after the information screen's data is refreshed. */
public interface DevInfoChangeListener {
    void onDevInfoChange(String devName);
}
