package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraFunctionPresenter;

/** A camera settings screen of the newer list: the rows of CameraFunctionPresenter. */
public class CameraFunctionActivity extends BaseListActivity {

    private CameraFunctionPresenter mPresenter;

    public static Intent getGotoCameraFunctionActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraFunctionActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraFunctionPresenter(this, this, mDevId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.updateSettingList();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_function);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mPresenter.onSwitched(id, isOpen);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }
}
