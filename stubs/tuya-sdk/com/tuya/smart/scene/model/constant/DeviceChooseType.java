// Stand-in for the cloud SDK (not served): DeviceChooseType, written from its callers.
package com.tuya.smart.scene.model.constant;

/** What a device is picked for in the scene editor. */
public enum DeviceChooseType {
    DEVICE_CHOOSE_ACTION
}
