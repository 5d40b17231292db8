/*
 * Lazily caches the platform's default Bluetooth adapter and reports whether it is switched on.
 */
package com.tuya.smart.panel.newota.utils;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {
    private static BluetoothAdapter mBluetoothClassicAdapter;

    /**
     * 获取经典蓝牙适配器
     *
     * @return getBluetoothClassicAdapter
     */
    public static BluetoothAdapter getBluetoothClassicAdapter() {
        // Cached on the first call. getDefaultAdapter returns null on hardware without Bluetooth,
        // and in that case the lookup is repeated on the next call.
        if (mBluetoothClassicAdapter == null) {
            mBluetoothClassicAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothClassicAdapter;
    }

    /**
     * 判断蓝牙是否开启
     *
     * @return isBluetoothEnabled
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getBluetoothClassicAdapter();
        // A missing adapter is given state 0, which never equals STATE_ON, so the result is false.
        int bluetoothState = adapter != null ? adapter.getState() : 0;
        return bluetoothState == BluetoothAdapter.STATE_ON;
    }
}
