package com.tuya.smart.panel.alarm.view;

import com.syteno.stencil.bean.AlarmDpBean;

import java.util.List;

/** The timer setting screen as AddAlarmPresenter drives it. */
public interface IAddAlarmView {
    enum TIME_MODE {
        MODE_12, MODE_24
    }

    void update(List<AlarmDpBean> list);

    void updateTimeMode(TIME_MODE mode);

    int getTitleSegmentColor();

    int getHour();

    int getMinute();

    /** Shows the timer's repeat days, a '0'/'1' a day from Sunday. */
    void setRepeatShowTime(String loops);

    void onGetIsSupportNotifition(boolean support);
}
