package com.tuya.smart.homepage.view.bean;

/** The Bluetooth badge of a home item: none, reachable or not. */
public enum BleOnlineStatus {
    INVISIBLE,
    BLE_ONLINE,
    BLE_OFFLINE
}
