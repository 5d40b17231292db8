// Stand-in for the cloud SDK (not served): GroupDeviceBean, written from its callers.
package com.tuya.smart.sdk.bean;

public class GroupDeviceBean {
}
