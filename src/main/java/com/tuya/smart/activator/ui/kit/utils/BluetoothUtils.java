package com.tuya.smart.activator.ui.kit.utils;

import android.bluetooth.BluetoothAdapter;

/** The phone's Bluetooth as pairing reads it. */
public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
