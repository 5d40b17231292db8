/*
 * Scan listener with the same shape as IBleScanProCallback: failure text, interim
 * ExtendedBluetoothDevice maps, and the final map at timeout.
 */
package cn.calvito.leiot.sdk.api.callback;

import cn.calvito.leiot.data.ble.ExtendedBluetoothDevice;

import java.util.HashMap;

public interface IBleScanUnProCallback {
    void scanFail(String msg);

    void scanTimeOutResult(HashMap<String, ExtendedBluetoothDevice> deviceSet);

    void scanDeviceNotify(HashMap<String, ExtendedBluetoothDevice> deviceSet);
}
