/*
 * Callback for Bluetooth alarm operations: successful may pass a null list, and fail reports one
 * of the ERROR_ codes with a message.
 */
package com.tuya.smart.panel.alarm.service;

import androidx.annotation.Nullable;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

import java.util.List;

public interface BleAlarmCallBack {
    int ERROR_UN_CONNECT = 0;
    int ERROR_CLOUD = 1;
    int ERROR_DEVICE = 2;
    int ERROR_TIME_OUT = 3;
    int ERROR_AGR = 4;

    void successful(@Nullable List<AlarmTimerBean> list);

    void fail(int errorCode, String errorMessage);

}
