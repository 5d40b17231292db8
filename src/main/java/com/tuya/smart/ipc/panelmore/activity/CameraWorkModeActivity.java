package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraWorkModePresenter;

/** A camera settings screen of the newer list: the rows of CameraWorkModePresenter. */
public class CameraWorkModeActivity extends BaseListActivity {

    private CameraWorkModePresenter mPresenter;

    public static Intent getGotoCameraWorkModeActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraWorkModeActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraWorkModePresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_work_mode);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
