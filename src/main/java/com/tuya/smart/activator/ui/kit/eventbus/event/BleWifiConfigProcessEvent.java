package com.tuya.smart.activator.ui.kit.eventbus.event;

/** Subscriber of a Bluetooth + Wi-Fi run's outcome on the SDK's event bus. */
public interface BleWifiConfigProcessEvent {
    void onEvent(ConfigProcessEventModel model);
}
