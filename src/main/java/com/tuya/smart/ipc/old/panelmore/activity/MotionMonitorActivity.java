package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.presenter.MotionMonitorPresenter;

/**
 * The camera's motion detection settings: the switch, and while it is on the detection time,
 * sensitivity and alarm interval.
 */
public class MotionMonitorActivity extends BaseListActivity {

    private MotionMonitorPresenter mPresenter;

    public static Intent getGotoMovementCheckActivityIntent(String devId, Context context) {
        return cameraIntent(context, MotionMonitorActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new MotionMonitorPresenter(this, this, mDevId));
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.ipc_motion_switch);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mPresenter.onSwitched(id, isOpen);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }
}
