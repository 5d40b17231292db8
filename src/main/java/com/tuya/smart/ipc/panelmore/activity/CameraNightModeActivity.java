package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraNightModePresenter;

/** A camera settings screen of the newer list: the rows of CameraNightModePresenter. */
public class CameraNightModeActivity extends BaseListActivity {

    private CameraNightModePresenter mPresenter;

    public static Intent getGotoCameraNightModeActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraNightModeActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraNightModePresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_night_mode);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
