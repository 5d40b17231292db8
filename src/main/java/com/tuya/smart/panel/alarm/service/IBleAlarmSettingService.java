package com.tuya.smart.panel.alarm.service;

import com.syteno.stencil.bean.AlarmTimerWrapperBean;

/**
 * Adds or edits one of a BLE device's timers, answered through a BleAlarmCallBack.
 */
public interface IBleAlarmSettingService {
    void addTimer(AlarmTimerWrapperBean timerWrapperBean, BleAlarmCallBack callBack);

    void editTimer(AlarmTimerWrapperBean timerWrapperBean, BleAlarmCallBack callBack);

    void onDestroy();
}
