package com.tuya.smart.panel.alarm.model;

import com.syteno.stencil.bean.AlarmTimerWrapperBean;

import io.reactivex.Observable;

/** Saves a timer on the cloud; the answers go to the presenter's handler. */
public interface IAlarmSettingModel {
    void addTimer(AlarmTimerWrapperBean bean);

    void editTimer(AlarmTimerWrapperBean bean);

    Observable<Boolean> getIsSupportNotifition(String devId);
}
