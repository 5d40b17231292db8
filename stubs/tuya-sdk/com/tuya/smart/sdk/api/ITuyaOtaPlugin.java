// Stand-in for the cloud SDK (not served): ITuyaOtaPlugin, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITuyaOtaPlugin {
    default ITuyaOta newOTAInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newOTAInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaOta.class); }
    default <T> T newOTAInstance(String arg0, String arg1, String arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newOTAInstance", arg0, arg1, arg2); return null; }
}
