package com.tuya.smart.activator.config.api;

import java.util.List;

/**
 * What the pairing flow tells the program: devices added, a device panel to open, rooms changed.
 */
public interface ITuyaDeviceActiveListener {
    void onDevicesAdd(List<String> devIds);

    void onOpenDevicePanel(String deviceId);

    void onRoomDataUpdate();
}
