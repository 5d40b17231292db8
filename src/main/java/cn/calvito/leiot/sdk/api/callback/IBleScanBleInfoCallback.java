/*
 * Scan listener that reports a failure message, interim and final device maps keyed by string, and
 * each received advertisement's MAC, RSSI and raw bytes.
 */
package cn.calvito.leiot.sdk.api.callback;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;

public interface IBleScanBleInfoCallback {
    void scanFail(String msg);

    void scanTimeOutResult(HashMap<String, BluetoothDevice> deviceSet);

    void scanDeviceNotify(HashMap<String, BluetoothDevice> deviceSet);

    void onReciveFFdata(String mac, int rssi, byte[] ff_data);
}
