package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.RingToneSettingPresenter;

/** A camera settings screen of the newer list: the rows of RingToneSettingPresenter. */
public class RingToneSettingActivity extends BaseListActivity {

    private RingToneSettingPresenter mPresenter;

    public static Intent gotoRingToneSettingActivityIntent(String devId, Context context) {
        return cameraIntent(context, RingToneSettingActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new RingToneSettingPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_ring_tone_setting);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }
}
