package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;

import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.tuya.smart.panel.alarm.view.IAddAlarmView;

/**
 * The setting screen's presenter for a timer of a task of data points (the panel's {@code newAlarm} timers): the
 * task name picks the data points' timer model ({@link AddAlarmPresenter#initModel}); the BLE timers' presenter
 * puts its own model in its place.
 */
public class NewDpAddAlarmPresenter extends AddAlarmPresenter {

    public NewDpAddAlarmPresenter(Activity activity, IAddAlarmView view, AlarmTimerWrapperBean timerBean, String taskName) {
        super(activity, view, timerBean, taskName);
    }
}
