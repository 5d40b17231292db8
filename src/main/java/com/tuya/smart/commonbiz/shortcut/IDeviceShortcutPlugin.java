package com.tuya.smart.commonbiz.shortcut;

import com.tuya.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.tuya.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

/** The shortcut plugin of a device. */
public interface IDeviceShortcutPlugin extends IShortcutPlugin<DeviceModel> {
}
