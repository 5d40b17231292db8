package com.tuya.smart.sim.api.listener;

import com.tuya.smart.sim.api.bean.RealNameAuthBean;

/** The result of asking for a device card's real-name state. */
public interface IAuthorizationResultCallback {
    void onSuccess(RealNameAuthBean result);

    void onError(String errorCode, String errorMessage);
}
