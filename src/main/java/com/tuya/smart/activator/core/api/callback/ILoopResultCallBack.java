package com.tuya.smart.activator.core.api.callback;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Results of a repeated query by token: the paired devices and the refused ones. */
public interface ILoopResultCallBack {
    void onSuccessResult(List<DeviceBean> successDevices, List<TyDeviceActiveLimitBean> errorDevices);

    void onFailure(String errorCode, String errorMsg);
}
