package com.tuya.smart.panel.alarm.presenter;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

/** What the timer list screen asks of its presenter. */
public interface IAlarmPresenter {
    void refreshData();

    void deleteTimer(AlarmTimerBean bean);

    void gotoAddAlarmActivity();

    void syncData();

    void onDestroy();
}
