package com.tuya.smart.panel.ota.api;

import com.tuya.smart.panel.ota.listener.OnlineCheckCallback;

/** Reaches a Bluetooth device for its upgrade: the phone's Bluetooth and the local connection. */
public interface IBleDeviceController {
    void connect(OnlineCheckCallback callback);

    boolean isBleEnabled();

    boolean isBleLocalOnline();

    void reconnect();
}
