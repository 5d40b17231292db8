package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraSelectSirenSoundPresenter;

/** A camera settings screen of the newer list: the rows of CameraSelectSirenSoundPresenter. */
public class CameraSelectSirenSoundActivity extends BaseListActivity {

    private CameraSelectSirenSoundPresenter mPresenter;

    public static Intent getGotoCameraSelectSirenSoundActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraSelectSirenSoundActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraSelectSirenSoundPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_select_siren_sound);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
