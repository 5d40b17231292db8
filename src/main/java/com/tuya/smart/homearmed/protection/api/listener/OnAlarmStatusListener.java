package com.tuya.smart.homearmed.protection.api.listener;

/** Whether the home's security system is alarming. */
public interface OnAlarmStatusListener {
    void onSuccess(Boolean alarm);

    void onError(String errorCode, String errorMessage);
}
