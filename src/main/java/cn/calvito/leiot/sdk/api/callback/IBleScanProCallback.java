/*
 * Scan listener that gets a failure message, interim ExtendedBluetoothDevice map updates, and the
 * final map at timeout.
 */
package cn.calvito.leiot.sdk.api.callback;

import cn.calvito.leiot.data.ble.ExtendedBluetoothDevice;

import java.util.HashMap;

public interface IBleScanProCallback {
    void scanFail(String msg);

    void scanTimeOutResult(HashMap<String, ExtendedBluetoothDevice> deviceSet);

    void scanDeviceNotify(HashMap<String, ExtendedBluetoothDevice> deviceSet);

}
