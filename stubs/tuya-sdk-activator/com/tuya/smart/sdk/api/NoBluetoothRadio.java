// Stand-in for the cloud SDK (not served): the Bluetooth pairing radio (single Bluetooth and
// Bluetooth + Wi-Fi devices). This machine has no radio, so no device ever answers: each run ends
// at once as a run that timed out (1003) would.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.BleActivatorBean;
import com.tuya.smart.sdk.bean.MultiModeActivatorBean;

public class NoBluetoothRadio implements ITuyaBleActivator, ITuyaMultiModeActivator {
    private static final int TIMEOUT = 1003;
    private static final String NO_ANSWER = "no device answered over Bluetooth";

    @Override
    public void startActivator(BleActivatorBean bean, IBleActivatorListener listener) {
        listener.onFailure(TIMEOUT, NO_ANSWER, null);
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
