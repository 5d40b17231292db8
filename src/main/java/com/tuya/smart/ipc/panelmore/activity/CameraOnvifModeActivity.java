package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraOnvifModePresenter;

/** A camera settings screen of the newer list: the rows of CameraOnvifModePresenter. */
public class CameraOnvifModeActivity extends BaseListActivity {

    private CameraOnvifModePresenter mPresenter;

    public static Intent getGotoOnvifModeActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraOnvifModeActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraOnvifModePresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_onvif_mode);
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
