// Stand-in for the cloud SDK (not served): ITuyaOtaPlugin, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITuyaOtaPlugin {
    default ITuyaOta newOTAInstance(String devId) { return new com.tuya.smart.home.sdk.LocalOta(devId); }
    default <T> T newOTAInstance(String arg0, String arg1, String arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newOTAInstance", arg0, arg1, arg2); return null; }
}
