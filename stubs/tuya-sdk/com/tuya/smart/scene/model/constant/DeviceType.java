// Stand-in for the cloud SDK (not served): DeviceType, written from its callers.
package com.tuya.smart.scene.model.constant;

/** What a device row of the scene pickers stands for: a device or a group of devices. */
public enum DeviceType {
    COMMON_DEVICE,
    GROUP_DEVICE
}
