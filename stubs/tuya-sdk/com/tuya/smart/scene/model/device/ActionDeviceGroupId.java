// Stand-in for the cloud SDK (not served): ActionDeviceGroupId, written from its callers.
package com.tuya.smart.scene.model.device;

public class ActionDeviceGroupId {
}
