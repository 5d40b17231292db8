// Stand-in for the cloud SDK (not served): ITuyaGwSearcher, written from its callers.
package com.tuya.smart.home.sdk.api;

public interface ITuyaGwSearcher {
    default void registerGwSearchListener(IGwSearchListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerGwSearchListener", arg0); }
    default void unRegisterGwSearchListener() { }
}
