// Stand-in for the cloud SDK (not served): FaceDeviceMember, written from its callers.
package com.tuya.smart.scene.model.device;

public class FaceDeviceMember {
}
