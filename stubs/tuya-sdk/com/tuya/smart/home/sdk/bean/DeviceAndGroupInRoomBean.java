// Stand-in for the cloud SDK (not served): DeviceAndGroupInRoomBean, written from its callers.
package com.tuya.smart.home.sdk.bean;

public class DeviceAndGroupInRoomBean {
}
