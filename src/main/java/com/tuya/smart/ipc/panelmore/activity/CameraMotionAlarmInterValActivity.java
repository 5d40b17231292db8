package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraMotionAlarmInterValPresenter;

/** A camera settings screen of the newer list: the rows of CameraMotionAlarmInterValPresenter. */
public class CameraMotionAlarmInterValActivity extends BaseListActivity {

    private CameraMotionAlarmInterValPresenter mPresenter;

    public static Intent getCameraMotionAlarmInterValActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraMotionAlarmInterValActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraMotionAlarmInterValPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_motion_alarm_inter_val);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
