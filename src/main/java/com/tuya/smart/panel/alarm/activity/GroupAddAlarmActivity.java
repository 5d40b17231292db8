package com.tuya.smart.panel.alarm.activity;

import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.tuya.smart.panel.alarm.presenter.AddAlarmPresenter;
import com.tuya.smart.panel.alarm.presenter.GroupAddAlarmPresenter;

/** Adds or edits a group's timer (GWTIMER carries the group id): saved to the group's timers on the cloud. */
public class GroupAddAlarmActivity extends AlarmSettingActivity {
    @Override
    protected AddAlarmPresenter createPresenter(AlarmTimerWrapperBean timer, String taskName) {
        return new GroupAddAlarmPresenter(this, this, timer, taskName);
    }
}
