package com.tuya.smart.commonbiz.shortcut;

import com.tuya.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.tuya.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

/**
 * The device shortcut plug-in: pins a device's shortcut on the launcher.
 */
public interface IDeviceShortcutPlugin extends IShortcutPlugin<DeviceModel> {
}
