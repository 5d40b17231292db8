/*
 * Alarm settings screen for BLE devices. It reuses the parent activity and installs a
 * BleAddAlarmPresenter built from the intent's task name and the inherited timer wrapper bean.
 */
package com.tuya.smart.panel.alarm.activity;

import android.os.Bundle;

import com.tuya.smart.panel.alarm.presenter.BleAddAlarmPresenter;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;

public class BleAlarmSettingActivity extends NewDpAlarmSettingActivity {
    private String mTaskName;

    private static final String TAG = "BleAlarmSettingActivity";

    @Override
    protected void initPresenter() {
        mTaskName = getIntent().getStringExtra("extro_task_name");
        mAddAlarmPresenter = new BleAddAlarmPresenter(this, this, mAlarmTimerWrapperBean, mTaskName);
        // The notification-support lookup runs only for a non-null wrapper whose group id is 0,
        // and it is keyed by the wrapper's device id.
        if (mAlarmTimerWrapperBean != null && mAlarmTimerWrapperBean.getGroupId() == 0) {
            mAddAlarmPresenter.getIsSupportNotification(mAlarmTimerWrapperBean.getDevId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
