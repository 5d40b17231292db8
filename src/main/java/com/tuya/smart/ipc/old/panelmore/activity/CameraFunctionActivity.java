package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.presenter.CameraFunctionPresenter;

/**
 * The camera's basic settings: the switches of its picture and light (flip, wide dynamic range,
 * watermark, sleep, status light, battery lock), the talk mode and the night vision mode.
 */
public class CameraFunctionActivity extends BaseListActivity {

    private CameraFunctionPresenter mPresenter;

    public static Intent getGotoFunctionActivityIntent(String devId, Context context) {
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
        // the talk mode screen may have changed the stored mode
        mPresenter.updateSettingList();
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.ipc_basic_feature_list);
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
