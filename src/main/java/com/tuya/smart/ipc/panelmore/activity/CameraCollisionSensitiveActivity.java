package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;

/** A camera settings screen of the newer list: the rows of CameraCollisionSensitivePresenter. */
public class CameraCollisionSensitiveActivity extends BaseListActivity {

    private CameraCollisionSensitivePresenter mPresenter;

    public static Intent getCameraCollisionSensitiveActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraCollisionSensitiveActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraCollisionSensitivePresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_collision_sensitive);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
