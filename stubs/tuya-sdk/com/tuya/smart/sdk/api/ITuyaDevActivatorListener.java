// Stand-in for the cloud SDK (not served): ITuyaDevActivatorListener, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaDevActivatorListener {
    void onActiveSuccess(DeviceBean devResp);
    void onError(String errorCode, String errMsg);
}
