package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.presenter.CameraSettingPresenter;
import com.tuya.smart.ipc.old.panelmore.view.ICameraSettingView;
import com.tuya.smart.utils.ToastUtil;

/**
 * The camera's settings: its name, sharing and information, the settings screens of its features
 * (basic settings, detection, SD card, battery, doorbell), feedback, firmware, restart and removal.
 */
public class CameraSettingActivity extends BaseListActivity implements ICameraSettingView {

    private CameraSettingPresenter mPresenter;

    public static Intent getCameraSettingActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraSettingActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraSettingPresenter(this, this, mDevId));
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.ipc_settings_page_title);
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
    public void onBackPressed() {
        mPresenter.exitNormal(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void gotoActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.shortToast(this, resId);
    }

    @Override
    public void exit(int resultCode) {
        setResult(resultCode);
        finish();
    }

    /** The PIR sensor's levels, the current one checked; a choice is sent to the camera. */
    @Override
    public void showPIRDialog() {
        String[] levels = {getString(R.string.ipc_settings_status_off), getString(R.string.ipc_settings_status_low),
                getString(R.string.ipc_settings_status_mid), getString(R.string.ipc_settings_status_high)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.ipc_pir_switch)
                .setSingleChoiceItems(levels, mPresenter.getPIRValue(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.setPIRValue(which);
                        mPresenter.publishPIR();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** Motion tracking on or off. */
    @Override
    public void showMotionTrackingDialog() {
        String[] states = {getString(R.string.ipc_settings_status_on), getString(R.string.ipc_settings_status_off)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.ipc_motion_tracking_settings)
                .setItems(states, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.enableMontionTracking(which == 0);
                    }
                })
                .show();
    }
}
