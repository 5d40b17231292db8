// Stand-in for the cloud SDK (not served): DeviceType, written from its callers.
package com.tuya.smart.scene.model.constant;

public class DeviceType {
}
