package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.ScreenSettingPresenter;

/** A camera settings screen of the newer list: the rows of ScreenSettingPresenter. */
public class ScreenSettingActivity extends BaseListActivity {

    private ScreenSettingPresenter mPresenter;

    public static Intent gotoScreenSettingActivityIntent(String devId, Context context) {
        return cameraIntent(context, ScreenSettingActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new ScreenSettingPresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_screen_setting);
    }


}
