package com.tuya.smart.activator.config.api;

/** The Wi-Fi the user chose. */
public interface ITyWifiOperateCallback {
    void wifiInfo(String ssid, String pwd);
}
