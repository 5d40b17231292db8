// Stand-in for the cloud SDK (not served): ITuyaOta, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITuyaOta {
    default boolean cancelUpgradeFirmware(int arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("cancelUpgradeFirmware", arg0, arg1); return false; }
    default <T> T changeAutoUpgradeSwitchState(int arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("changeAutoUpgradeSwitchState", arg0, arg1); return null; }
    default <T> T getAutoUpgradeSwitchState(ITuyaDataCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getAutoUpgradeSwitchState", arg0); return null; }
    default <T> T getOtaInfo(IGetOtaInfoCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getOtaInfo", arg0); return null; }
    default void onDestroy() { }
    default <T> T setOtaListener(IOtaListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("setOtaListener", arg0); return null; }
    default void startOta() { }
}
