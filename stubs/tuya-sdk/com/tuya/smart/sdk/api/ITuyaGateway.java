// Stand-in for the cloud SDK (not served): ITuyaGateway, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITuyaGateway {
    default void registerSubDevListener(ISubDevListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerSubDevListener", arg0); }
    default void unRegisterSubDevListener() { }
}
