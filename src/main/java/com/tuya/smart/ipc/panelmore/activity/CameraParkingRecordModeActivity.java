package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;

/** A camera settings screen of the newer list: the rows of CameraParkingRecordModePresenter. */
public class CameraParkingRecordModeActivity extends BaseListActivity {

    private CameraParkingRecordModePresenter mPresenter;

    public static Intent getCameraParkingRecordModeActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraParkingRecordModeActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraParkingRecordModePresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_parking_record_mode);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
