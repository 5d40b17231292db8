package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraAntiFlickerPresenter;

/** A camera settings screen of the newer list: the rows of CameraAntiFlickerPresenter. */
public class CameraAntiFlickerActivity extends BaseListActivity {

    private CameraAntiFlickerPresenter mPresenter;

    public static Intent getGotoAntiFlickerActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraAntiFlickerActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraAntiFlickerPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_anti_flicker);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
