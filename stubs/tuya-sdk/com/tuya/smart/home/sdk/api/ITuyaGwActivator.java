// Stand-in for the cloud SDK (not served): ITuyaGwActivator, written from its callers.
package com.tuya.smart.home.sdk.api;

public interface ITuyaGwActivator {
    default ITuyaGwSearcher newSearcher() { return com.tuya.sdk.core.PluginManager.service(ITuyaGwSearcher.class); }
    default com.tuya.smart.sdk.api.ITuyaActivator newSubDevActivator(com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder builder) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newSubDevActivator", builder == null ? null : builder.getListener()); return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.sdk.api.ITuyaActivator.class); }
}
