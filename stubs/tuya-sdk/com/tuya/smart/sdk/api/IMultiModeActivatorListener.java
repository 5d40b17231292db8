// Stand-in for the cloud SDK (not served): IMultiModeActivatorListener, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface IMultiModeActivatorListener {
    void onFailure(int code, String error, Object handle);
    void onSuccess(DeviceBean deviceBean);
}
