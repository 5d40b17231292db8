package com.tuya.smart.scene.condition.view;

/** The timer condition's screen: a time of day (12 or 24 hour clock) and the days it repeats on. */
public interface IConditionTimerView {

    enum TIME_MODE {
        MODE_12, MODE_24
    }

    void updateTimeMode(TIME_MODE mode, boolean isAdd, String time);

    void setRepeatShowTime(String mode);

    int getHour();

    int getMinute();
}
