// Stand-in for the cloud SDK (not served): ITuyaMultiModeActivator, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.MultiModeActivatorBean;

public interface ITuyaMultiModeActivator {
    void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener);
    void stopActivator(String uuid);
    void startBleActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener);
    default void startWifiEnable(MultiModeActivatorBean arg0, IMultiModeActivatorListener arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startWifiEnable", arg0, arg1); }
    /** Puts a Zigbee sub-device back to the older pairing mode: a radio the local cloud has not (NOT_SUPPORTED). */
    default void changeZigBeeSubToOldModel(MultiModeActivatorBean arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("changeZigBeeSubToOldModel", arg0, arg1); }
}
