package com.tuya.smart.panel.alarm.activity;

import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.tuya.smart.panel.alarm.presenter.AddAlarmPresenter;
import com.tuya.smart.panel.alarm.presenter.NewDpAddAlarmPresenter;

/**
 * The setting screen of a timer of a task of data points, opened from the task's timer list
 * ({@code NewDpAlarmPresenter}); the timer ({@code GWTIMER}) and the task name ({@code extro_task_name}) come in its
 * extras. A subclass makes its own presenter in {@link #initPresenter()}.
 */
public class NewDpAlarmSettingActivity extends AlarmSettingActivity {
    private static final String TAG = "NewDpAlarmSettingActivity";

    protected AlarmTimerWrapperBean mAlarmTimerWrapperBean;
    protected NewDpAddAlarmPresenter mAddAlarmPresenter;

    @Override
    protected AddAlarmPresenter createPresenter(AlarmTimerWrapperBean timer, String taskName) {
        mAlarmTimerWrapperBean = timer;
        initPresenter();
        return mAddAlarmPresenter;
    }

    protected void initPresenter() {
        mAddAlarmPresenter = new NewDpAddAlarmPresenter(this, this, mAlarmTimerWrapperBean,
                getIntent().getStringExtra("extro_task_name"));
    }

    protected String getPageName() {
        return TAG;
    }
}
