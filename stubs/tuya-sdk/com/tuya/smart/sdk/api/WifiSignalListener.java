// Stand-in for the cloud SDK (not served): WifiSignalListener, written from its callers.
package com.tuya.smart.sdk.api;

public interface WifiSignalListener {
    void onError(String code, String error);
    void onSignalValueFind(String s);
}
