package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraReversalPresenter;

/** A camera settings screen of the newer list: the rows of CameraReversalPresenter. */
public class CameraReversalActivity extends BaseListActivity {

    private CameraReversalPresenter mPresenter;

    public static Intent getGotoCameraReversalActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraReversalActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraReversalPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_reversal);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
