package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraStationDoorbellPresenter;

/** A camera settings screen of the newer list: the rows of CameraStationDoorbellPresenter. */
public class CameraStationDoorbellSetActivity extends BaseListActivity {

    private CameraStationDoorbellPresenter mPresenter;

    public static Intent getCameraStationDoorbellSetIntent(String devId, Context context) {
        return cameraIntent(context, CameraStationDoorbellSetActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraStationDoorbellPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_station_doorbell_set);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mPresenter.onSwitched(id, isOpen);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onProgressChanged(String id, int progress) {
        mPresenter.onProgressChanged(id, progress);
    }
}
