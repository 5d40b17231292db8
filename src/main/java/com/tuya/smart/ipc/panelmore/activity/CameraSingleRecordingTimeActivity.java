package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;

/** A camera settings screen of the newer list: the rows of CameraSingleRecordingTimePresenter. */
public class CameraSingleRecordingTimeActivity extends BaseListActivity {

    private CameraSingleRecordingTimePresenter mPresenter;

    public static Intent getCameraSingleRecordingTimeActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraSingleRecordingTimeActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraSingleRecordingTimePresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_single_recording_time);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
