package com.tuya.smart.panel.alarm.activity;

import com.syteno.stencil.bean.AlarmDpBean;
import com.tuya.smart.panel.alarm.presenter.AlarmPresenter;
import com.tuya.smart.panel.alarm.presenter.GroupAlarmPresenter;

import java.util.List;

/**
 * A group's timer list (route "groupAlarm", as the group panels open it: the device timer list's extras and
 * extra_group_id): the group's timers on the cloud; "add" and a click open {@link GroupAddAlarmActivity}.
 */
public class GroupAlarmActivity extends AlarmActivity {
    @Override
    protected AlarmPresenter createPresenter(String taskName, List<AlarmDpBean> dpList) {
        return new GroupAlarmPresenter(this, this, getIntent().getStringExtra("extra_devid"), taskName,
                getIntent().getLongExtra("extra_group_id", -1), dpList);
    }
}
