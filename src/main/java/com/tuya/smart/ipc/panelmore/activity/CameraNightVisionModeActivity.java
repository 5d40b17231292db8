package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraNightVisionModePresenter;

/** A camera settings screen of the newer list: the rows of CameraNightVisionModePresenter. */
public class CameraNightVisionModeActivity extends BaseListActivity {

    private CameraNightVisionModePresenter mPresenter;

    public static Intent getGotoCameraNightVisionModeActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraNightVisionModeActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraNightVisionModePresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_night_vision_mode);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
