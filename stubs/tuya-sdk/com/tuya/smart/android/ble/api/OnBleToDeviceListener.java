// Stand-in for the cloud SDK (not served): OnBleToDeviceListener, written from its callers.
package com.tuya.smart.android.ble.api;

public interface OnBleToDeviceListener {
    void onReceive(String devId, DeviceDataBean deviceDataBean);
}
