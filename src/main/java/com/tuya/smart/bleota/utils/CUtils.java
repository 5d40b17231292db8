package com.tuya.smart.bleota.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * The phone's Bluetooth state for the BLE upgrade.
 */
public class CUtils {
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
