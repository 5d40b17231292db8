// Stand-in for the cloud SDK (not served): ITuyaSmartActivatorListener, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaSmartActivatorListener {
    void onActiveSuccess(DeviceBean devResp);
    void onError(String errorCode, String errorMsg);
    void onStep(String step, Object data);
}
