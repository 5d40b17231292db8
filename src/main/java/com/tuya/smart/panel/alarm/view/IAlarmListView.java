package com.tuya.smart.panel.alarm.view;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

import java.util.List;

/** The timer list screen as its presenters drive it. */
public interface IAlarmListView {
    void update(List<AlarmTimerBean> list);

    void updateListSwitchButton(AlarmTimerBean bean);

    void delete(AlarmTimerBean bean);

    /** The title bar's colour, handed on to the timer setting screen. */
    int getTitleColorSegment();
}
