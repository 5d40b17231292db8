// Stand-in for the cloud SDK (not served): ITuyaBleManager, written from its callers.
package com.tuya.smart.android.ble;

import com.tuya.smart.android.ble.api.OnBleSendChannelListener;
import com.tuya.smart.android.ble.api.OnBleToDeviceListener;
import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import java.util.List;
import java.util.Map;

public interface ITuyaBleManager {
    default void addScanLinkTaskIds(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addScanLinkTaskIds", arg0); }
    default void connectBleDevice(List arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("connectBleDevice", arg0); }
    default void getBluetoothState(String devId, com.tuya.smart.home.sdk.callback.ITuyaResultCallback<com.tuya.smart.android.ble.api.BluetoothBondStateBean> callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getBluetoothState", devId, callback); }
    default void disconnectBleDevice(List arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("disconnectBleDevice", arg0); }
    default boolean isBleLocalOnline(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("isBleLocalOnline", arg0); return false; }
    default void publishTransparentData(String arg0, byte[] arg1, OnBleSendChannelListener arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("publishTransparentData", arg0, arg1, arg2); }
    default void registerBleRespListener(OnBleToDeviceListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerBleRespListener", arg0); }
    default void startBleConfig(long arg0, Object arg1, Map arg2, Object arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startBleConfig", arg0, arg1, arg2, arg3); }
    default void startBleOta(String arg0, int arg1, String arg2, String arg3, OnBleUpgradeListener arg4) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startBleOta", arg0, arg1, arg2, arg3, arg4); }
    default void stopBleConfig(Object arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("stopBleConfig", arg0); }
    default void registerTransferListener(String devId, com.tuya.smart.android.ble.api.OnBleDataTransferListener listener) { com.tuya.smart.home.sdk.BleTransfer.register(devId, listener); }
    default void unregisterTransferListener(String devId, com.tuya.smart.android.ble.api.OnBleDataTransferListener listener) { com.tuya.smart.home.sdk.BleTransfer.unregister(devId, listener); }
    default void publishTransferData(String devId, byte[] data, com.tuya.smart.sdk.api.IResultCallback callback) { com.tuya.smart.home.sdk.BleTransfer.publish(devId, data, callback); }
    default void unRegisterBleRespListener(OnBleToDeviceListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("unRegisterBleRespListener", arg0); }
}
