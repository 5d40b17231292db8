// Stand-in for the cloud SDK (not served): the Bluetooth pairing radio (single Bluetooth and
// Bluetooth + Wi-Fi devices) and scan. This machine has no radio: only the local cloud's devices "in range"
// (LocalCloud.putBleDeviceNearby) are found and answer a single Bluetooth run, which adds the device to the
// run's home; any other run ends at once as a run that timed out (1003) would.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.BleActivatorBean;
import com.tuya.smart.sdk.bean.MultiModeActivatorBean;

public class NoBluetoothRadio implements ITuyaBleActivator, ITuyaMultiModeActivator, com.tuya.smart.android.ble.ITuyaBleOperator {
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

    @Override
    public void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
        listener.onFailure(TIMEOUT, NO_ANSWER, null);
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
