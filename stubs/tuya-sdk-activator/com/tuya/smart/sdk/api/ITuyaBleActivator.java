// Stand-in for the cloud SDK (not served): the single-Bluetooth pairing radio, called members only.
// There is no Bluetooth radio here: the SDK's plug-in proxy answers it (see PluginManager).
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.BleActivatorBean;

public interface ITuyaBleActivator {
    void startActivator(BleActivatorBean bean, IBleActivatorListener listener);

    void stopActivator(String uuid);
}
