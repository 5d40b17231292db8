// Stand-in for the cloud SDK (not served): DeviceChooseType, written from its callers.
package com.tuya.smart.scene.model.constant;

public class DeviceChooseType {
}
