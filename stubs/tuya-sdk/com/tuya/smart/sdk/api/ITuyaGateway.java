// Stand-in for the cloud SDK (not served): ITuyaGateway, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITuyaGateway {
    default void registerSubDevListener(ISubDevListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerSubDevListener", arg0); }
    default void unRegisterSubDevListener() { }
    default void getSubDevList(ITuyaDataCallback<java.util.List<com.tuya.smart.sdk.bean.DeviceBean>> callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getSubDevList", callback); }
}
