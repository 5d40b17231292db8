// Stand-in for the cloud SDK (not served): one device's calls (answered by the local cloud).
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.api.IPropertyCallback;

import java.util.List;

public interface ITuyaDevice {
    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void publishDps(String dps, IResultCallback callback);

    void publishDps(String dps, String mode, IResultCallback callback);

    void getDp(String dpId, IResultCallback callback);

    void getInitiativeQueryDpsInfoWithDpsArray(List<Integer> dpIds, IResultCallback callback);

    void renameDevice(String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void resetFactory(IResultCallback callback);

    void requestWifiSignal(WifiSignalListener listener);

    void getDeviceProperty(IPropertyCallback<?> callback);

    void saveDeviceProperty(String key, String value, IResultCallback callback);

    void onDestroy();

    /** Whether the device's cloud channel is up (the local cloud answers in-process, so it always is). */
    default boolean isMqttConnect() { return true; }
}
