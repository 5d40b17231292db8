// Stand-in for the cloud SDK (not served): IBleActivatorListener, written from its callers.
package com.tuya.smart.sdk.api;

public interface IBleActivatorListener {
    void onSuccess(com.tuya.smart.sdk.bean.DeviceBean deviceBean);
    void onFailure(int code, String msg, Object handle);
}
