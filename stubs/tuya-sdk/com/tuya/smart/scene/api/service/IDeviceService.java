// Stand-in for the cloud SDK (not served): IDeviceService, written from its callers.
package com.tuya.smart.scene.api.service;

import com.tuya.smart.scene.api.IResultCallback;

public interface IDeviceService {
    default <T> T getActionDeviceAll(long arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getActionDeviceAll", arg0, arg1); return null; }
    default <T> T getActionDeviceDpAll(String arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getActionDeviceDpAll", arg0, arg1); return null; }
    default <T> T getActionGroupDeviceDpAll(String arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getActionGroupDeviceDpAll", arg0, arg1); return null; }
    default <T> T getConditionDeviceDpAll(String arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getConditionDeviceDpAll", arg0, arg1); return null; }
}
