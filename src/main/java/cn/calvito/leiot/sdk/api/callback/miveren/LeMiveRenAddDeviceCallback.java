/*
 * Batch add listener: for each device it gets either a success with its DeviceBean or a failure
 * with two strings, then one finish call that splits the Bluetooth devices into success and fail
 * lists.
 */
package cn.calvito.leiot.sdk.api.callback.miveren;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.ble.ExtendedBluetoothDevice;

import java.util.List;

public interface LeMiveRenAddDeviceCallback {
    void onAddDeviceSuccess(DeviceBean deviceBean);

    void onAddDeviceFail(String s, String message);

    /**
     * @param success 成功的蓝牙设备
     * @param fail    失败的蓝牙设备
     */
    void onAddDevicesFinish(List<ExtendedBluetoothDevice> success, List<ExtendedBluetoothDevice> fail);

}
