package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraPIRPresenter;

/** A camera settings screen of the newer list: the rows of CameraPIRPresenter. */
public class CameraPIRActivity extends BaseListActivity {

    private CameraPIRPresenter mPresenter;

    public static Intent getGotoCameraPIRActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraPIRActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraPIRPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_p_i_r);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
