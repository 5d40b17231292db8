/*
 * Scan listener that gets a failure message, interim ExtendedBluetoothDevice maps, and the final
 * map at timeout.
 */
package cn.calvito.leiot.sdk.api.callback.miveren;

import cn.calvito.leiot.data.ble.ExtendedBluetoothDevice;

import java.util.HashMap;

public interface IBleMiveRenScanCallback {
    void scanFail(String msg);

    void scanTimeOutResult(HashMap<String, ExtendedBluetoothDevice> deviceSet);

    void scanDeviceNotify(HashMap<String, ExtendedBluetoothDevice> deviceSet);
}
