package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraCollisionAlertPresenter;

/** A camera settings screen of the newer list: the rows of CameraCollisionAlertPresenter. */
public class CameraCollisionAlertActivity extends BaseListActivity {

    private CameraCollisionAlertPresenter mPresenter;

    public static Intent getGotoCameraCollisionAlertActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraCollisionAlertActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraCollisionAlertPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_collision_alert);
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
