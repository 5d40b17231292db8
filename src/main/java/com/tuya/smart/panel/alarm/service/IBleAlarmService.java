package com.tuya.smart.panel.alarm.service;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

/**
 * A BLE device's timers as its panel works on them: read from the device, switched, deleted, each answered
 * through a BleAlarmCallBack.
 */
public interface IBleAlarmService {
    void syncData(BleAlarmCallBack callBack);

    void deleteTimer(AlarmTimerBean bean, BleAlarmCallBack callBack);

    void modifyTimer(AlarmTimerBean bean, int status, BleAlarmCallBack callBack);

    void onDestroy();
}
