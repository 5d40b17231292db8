package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraRecordingTimePresenter;

/** A camera settings screen of the newer list: the rows of CameraRecordingTimePresenter. */
public class CameraRecordingTimeActivity extends BaseListActivity {

    private CameraRecordingTimePresenter mPresenter;

    /** The screen's intent, as its callers ask for it (a Kotlin companion's getActivityIntent). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Intent getActivityIntent(String devId, Context context) {
            return cameraIntent(context, CameraRecordingTimeActivity.class, devId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraRecordingTimePresenter(this, this, mDevId));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panelmore_title_camera_recording_time);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mPresenter.onSwitch(id, isOpen);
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
