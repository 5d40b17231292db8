package com.tuya.smart.homearmed.protection.api.listener;

/** Whether the home has the security entrance. */
public interface OnResultCallbackListener {
    void onSuccess(boolean entrance);

    void onError(String errorCode, String errorMessage);
}
