package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.presenter.SoundCheckPresenter;

/**
 * The camera's sound detection settings: the switch, and while it is on the sensitivity.
 */
public class SoundCheckActivity extends BaseListActivity {

    private SoundCheckPresenter mPresenter;

    public static Intent getGotoSoundCheckActivityIntent(String devId, Context context) {
        return cameraIntent(context, SoundCheckActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new SoundCheckPresenter(this, this, mDevId));
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.ipc_sound_detect_switch);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mPresenter.onSwitched(id, isOpen);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }
}
