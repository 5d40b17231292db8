package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.presenter.CameraDoorBellRingPresenter;
import com.tuya.smart.ipc.old.panelmore.view.ICameraDoorBellRingView;

/**
 * The doorbell's ringer: its tune, volume and removal once one is paired, else a button that pairs
 * one.
 */
public class CameraDoorBellRingActivity extends BaseListActivity implements ICameraDoorBellRingView {

    private CameraDoorBellRingPresenter mPresenter;
    private View mNoRingView;

    public static Intent gotoCameraDoorBellRingActivity(String devId, Context context) {
        return cameraIntent(context, CameraDoorBellRingActivity.class, devId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.camera_activity_doorbell_ring;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNoRingView = findViewById(R.id.ll_no_ring);
        findViewById(R.id.btn_add_ring).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.addRing();
            }
        });
        mPresenter = keep(new CameraDoorBellRingPresenter(this, mDevId, this));
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.ipc_doorbell_ring_settings);
    }

    @Override
    public void showMatchRingView() {
        rv.setVisibility(View.VISIBLE);
        mNoRingView.setVisibility(View.GONE);
    }

    @Override
    public void showNoMatchRingView() {
        rv.setVisibility(View.GONE);
        mNoRingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClicked(id);
    }

    @Override
    public void onProgressChanged(String id, int progress) {
        mPresenter.onProgressChanged(id, progress);
    }
}
