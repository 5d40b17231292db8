// Stand-in for the cloud SDK (not served): OnBleDataTransferListener, written from its callers.
package com.tuya.smart.android.ble.api;

public interface OnBleDataTransferListener {
    /** Data a device sent over its BLE transfer channel. */
    default void onReceive(byte[] data) { }
}
