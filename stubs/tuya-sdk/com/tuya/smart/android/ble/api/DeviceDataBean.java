// Stand-in for the cloud SDK (not served): DeviceDataBean, written from its callers.
package com.tuya.smart.android.ble.api;

public class DeviceDataBean implements java.io.Serializable {
    private byte[] data;

    public byte[] getData() { return data; }
}
