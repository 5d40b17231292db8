package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraSelectStationDetectionAlarmPresenter;

/** A camera settings screen of the newer list: the rows of CameraSelectStationDetectionAlarmPresenter. */
public class CameraSelectStationDetectionAlarmActivity extends BaseListActivity {

    private CameraSelectStationDetectionAlarmPresenter mPresenter;

    public static Intent getCameraSelectStationDetectionAlarmIntent(String devId, Context context) {
        return cameraIntent(context, CameraSelectStationDetectionAlarmActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraSelectStationDetectionAlarmPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_select_station_detection_alarm);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
