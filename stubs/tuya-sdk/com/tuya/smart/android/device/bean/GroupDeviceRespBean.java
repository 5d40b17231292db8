// Stand-in for the cloud SDK (not served): GroupDeviceRespBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class GroupDeviceRespBean {
}
