package com.tuya.smart.panel.alarm.model;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

/** A device's timers on the cloud; the answers go to the presenter's handler. */
public interface IAlarmModel {
    void refreshData(String devId);

    void modifyTimer(AlarmTimerBean bean, int status);

    void deleteTimer(AlarmTimerBean bean);

    void syncData();
}
