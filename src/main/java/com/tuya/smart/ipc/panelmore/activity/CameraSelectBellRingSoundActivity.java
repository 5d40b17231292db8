package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraSelectBellRingSoundPresenter;

/** A camera settings screen of the newer list: the rows of CameraSelectBellRingSoundPresenter. */
public class CameraSelectBellRingSoundActivity extends BaseListActivity {

    private CameraSelectBellRingSoundPresenter mPresenter;

    public static Intent getGotoCameraSelectBellRingSoundActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraSelectBellRingSoundActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraSelectBellRingSoundPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_select_bell_ring_sound);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
