package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.SelectRingTonePresenter;

/** A camera settings screen of the newer list: the rows of SelectRingTonePresenter. */
public class SelectRingToneActivity extends BaseListActivity {

    private SelectRingTonePresenter mPresenter;

    public static Intent gotoSelectRingToneActivityIntent(String devId, Context context) {
        return cameraIntent(context, SelectRingToneActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new SelectRingTonePresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_select_ring_tone);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }
}
