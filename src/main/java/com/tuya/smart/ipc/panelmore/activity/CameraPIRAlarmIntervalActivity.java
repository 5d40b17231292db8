package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraPIRAlarmIntervalPresenter;

/** A camera settings screen of the newer list: the rows of CameraPIRAlarmIntervalPresenter. */
public class CameraPIRAlarmIntervalActivity extends BaseListActivity {

    private CameraPIRAlarmIntervalPresenter mPresenter;

    public static Intent getCameraPIRAlarmIntervalActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraPIRAlarmIntervalActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraPIRAlarmIntervalPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_p_i_r_alarm_interval);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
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
