// Stand-in for the cloud SDK (not served): the Bluetooth pairing radio (single Bluetooth and
// Bluetooth + Wi-Fi devices) and scan. This machine has no radio: only the local cloud's devices "in range"
// (LocalCloud.putBleDeviceNearby) are found and answer. A single Bluetooth run adds the device to the run's home;
// a Bluetooth + Wi-Fi run hands the device the Wi-Fi's name and password and the token, and it joins the token's
// home when it could join that network (LocalCloud.pairDualModeDevice). A run the devices in range do not answer
// ends as a run that timed out (1003) would.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.BleActivatorBean;
import com.tuya.smart.sdk.bean.MultiModeActivatorBean;

public class NoBluetoothRadio implements ITuyaBleActivator, ITuyaMultiModeActivator, com.tuya.smart.android.ble.ITuyaBleOperator,
        com.tuya.smart.android.ble.ITuyaBleManager {
    private static final int TIMEOUT = 1003;
    private static final String NO_ANSWER = "no device answered over Bluetooth";

    @Override
    public void startActivator(BleActivatorBean bean, IBleActivatorListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            com.tuya.smart.sdk.bean.DeviceBean device;
            try {
                device = com.tuya.smart.home.sdk.LocalCloud.get().pairBleDevice(bean.homeId, bean.uuid);
            } catch (com.tuya.smart.home.sdk.LocalCloud.CloudException e) {
                listener.onFailure(TIMEOUT, NO_ANSWER, null);
                return;
            }
            listener.onSuccess(device);
        });
    }

    /** The scan: reports what the devices in range announce, on the main thread. */
    @Override
    public void startLeScan(com.tuya.smart.android.ble.api.LeScanSetting setting, com.tuya.smart.android.ble.api.TyBleScanResponse response) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (com.tuya.smart.android.ble.api.ScanDeviceBean b : com.tuya.smart.home.sdk.LocalCloud.get().bleDevicesNearby()) {
                response.onResult(b);
            }
        });
    }

    /** The scan for one kind of device for a time: the same scan. */
    @Override
    public <T> T startLeScan(int timeout, com.tuya.smart.android.ble.api.ScanType type, com.tuya.smart.android.ble.api.TyBleScanResponse response) {
        startLeScan(new com.tuya.smart.android.ble.api.LeScanSetting.Builder().setTimeout(timeout).addScanType(type).build(), response);
        return null;
    }

    /** A Bluetooth + Wi-Fi run: the device is handed the bean's Wi-Fi name, password and token. */
    @Override
    public void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
        pairDualMode(bean.uuid, bean.ssid, bean.pwd, bean.token, listener::onSuccess, e -> listener.onFailure(TIMEOUT, e.getMessage(), null));
    }

    /** The Bluetooth + Wi-Fi run the cloud module starts: the device is handed the map's "ssid", "password" and "token". */
    @Override
    public void startBleConfig(long homeId, Object uuid, java.util.Map param, Object listener) {
        com.tuya.smart.android.ble.api.ITuyaBleConfigListener l = (com.tuya.smart.android.ble.api.ITuyaBleConfigListener) listener;
        pairDualMode(uuid, param.get("ssid"), param.get("password"), param.get("token"), l::onSuccess, e -> l.onFail(e.code, e.getMessage(), null));
    }

    /** Runs a Bluetooth + Wi-Fi pairing on the local cloud and answers on the main thread, as the radio would. */
    private static void pairDualMode(Object uuid, Object ssid, Object password, Object token,
            java.util.function.Consumer<com.tuya.smart.sdk.bean.DeviceBean> success,
            java.util.function.Consumer<com.tuya.smart.home.sdk.LocalCloud.CloudException> failure) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            com.tuya.smart.sdk.bean.DeviceBean device;
            try {
                device = com.tuya.smart.home.sdk.LocalCloud.get().pairDualModeDevice(text(uuid), text(ssid), text(password), text(token));
            } catch (com.tuya.smart.home.sdk.LocalCloud.CloudException e) {
                failure.accept(e);
                return;
            }
            success.accept(device);
        });
    }

    @Override
    public void stopBleConfig(Object uuid) {
    }

    private static String text(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    @Override
    public void startBleActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
        listener.onFailure(TIMEOUT, NO_ANSWER, null);
    }

    @Override
    public void startWifiEnable(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
        listener.onFailure(TIMEOUT, NO_ANSWER, null);
    }

    @Override
    public void stopActivator(String uuid) {
    }
}
