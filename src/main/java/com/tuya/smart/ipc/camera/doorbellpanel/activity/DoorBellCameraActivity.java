package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.camera.whitepanel.activity.TYCameraPanelActivity;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.ControlBoardPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.DoorBellCameraPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IControlBoardView;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;

/**
 * The doorbell's camera panel (written from DoorBellCameraPresenter, ControlBoardPresenter and their views): the
 * doorbell's video with its state line (waking a sleeping doorbell, connecting), the bar over it (mute, clarity,
 * battery and signal, recording time) and the control board's buttons (detection, talk, record, snapshot, playback,
 * album). The panel caller opens it for a doorbell ("CameraPbList") by the doorbell_camera_panel route.
 */
public class DoorBellCameraActivity extends BaseCameraActivity implements IDoorBellCameraView, IControlBoardView {
    /** Whether the doorbell is to be woken (a call answered); extra of the same name. */
    public static final String EXTRA_WAKE_UP = "extra_wake_up";

    private DoorBellCameraPresenter mPresenter;
    private ControlBoardPresenter mControlBoardPresenter;
    private TuyaCameraView mCameraView;
    private TextView mVideoState;
    private View mScreenOperate;
    private TextView mMute;
    private TextView mClarity;
    private TextView mSignal;
    private TextView mRecordTime;
    private LinearLayout mControlBoard;

    public static Intent getIntent(Context context, String devId) {
        return new Intent(context, DoorBellCameraActivity.class).putExtra("extra_camera_uuid", devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.camera_activity_panel);
        initToolbar();
        ((TextView) mToolBar.findViewById(R.id.toolbar_title)).setTextColor(Color.WHITE);
        setDisplayHomeAsUpEnabled();
        mCameraView = findViewById(R.id.camera_video_view);
        mVideoState = findViewById(R.id.tv_camera_video_state);
        mScreenOperate = findViewById(R.id.ll_camera_screen_operate);
        mMute = findViewById(R.id.tv_camera_mute);
        mClarity = findViewById(R.id.tv_camera_clarity);
        mSignal = findViewById(R.id.tv_camera_signal);
        mRecordTime = findViewById(R.id.tv_camera_record_time);
        mControlBoard = findViewById(R.id.ll_camera_control_board);
        // the doorbell's panel has no playback tab: playback is a button of its board
        findViewById(R.id.tv_camera_tab_preview).setVisibility(View.GONE);
        findViewById(R.id.tv_camera_tab_playback).setVisibility(View.GONE);

        mPresenter = new DoorBellCameraPresenter(this, mDevId, getIntent().getBooleanExtra(EXTRA_WAKE_UP, false), this);
        setTitle(mPresenter.getDeviceName());
        Integer p2pType = TuyaIPCSdk.getCameraInstance().getP2PType(mDevId);
        mCameraView.createVideoView(String.valueOf(p2pType));
        mPresenter.generateMonitor(mCameraView.createdView());
        mCameraView.setLayoutParams(getLayoutParamsForVideoView(true));
        mCameraView.setOnClickListener(v -> mPresenter.videoViewClick());
        mMute.setOnClickListener(v -> mPresenter.muteClick());
        mClarity.setOnClickListener(v -> mPresenter.monitorQualityShift());
        mVideoState.setOnClickListener(v -> mPresenter.doRetry());
        mControlBoardPresenter = new ControlBoardPresenter(this, this, this, mDevId);
        updateUIStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mControlBoardPresenter != null) {
            mControlBoardPresenter.onDestroy();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPresenter.onConfigurationChanged(newConfig);
    }

    // the control board

    @Override
    public void updateUIStatus() {
        TYCameraPanelActivity.showControlBoard(mControlBoard, mControlBoardPresenter.getDataPreviewList(), mControlBoardPresenter::onFuncClick);
    }

    @Override
    public void gotoPhotosActivity(String devId) {
        ToastUtil.shortToast(this, getString(R.string.ipc_errmsg_not_support));
    }

    @Override
    public void gotoMonitionMonitorActivity(String devId) {
        startActivity(com.tuya.smart.ipc.old.panelmore.activity.MotionMonitorActivity.getGotoMovementCheckActivityIntent(devId, this));
    }

    // the panel

    @Override
    public void showLoading() {
        ProgressUtil.showLoading(this, "");
    }

    @Override
    public void hideLoading() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void gotoDoorBellCameraPlaybackActivity() {
        ToastUtil.shortToast(this, getString(R.string.ipc_errmsg_not_support));
    }

    @Override
    public void enableWirlessAwakeSucc() {
        mVideoState.setText(R.string.ipc_status_awake);
    }

    @Override
    public void fullScreen() {
        mCameraView.setLayoutParams(getLayoutParamsForVideoView(false));
        mControlBoard.setVisibility(View.GONE);
    }

    @Override
    public void portraitScreen() {
        mCameraView.setLayoutParams(getLayoutParamsForVideoView(true));
        mControlBoard.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideElectricView() {
    }

    @Override
    public void showElectricView(int textResId, String value, int iconResId) {
        mSignal.setText(getString(textResId, value));
    }

    @Override
    public void noDeviceOnline() {
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(R.string.ipc_errmsg_device_offline);
    }

    @Override
    public void removeWakeUpLayout() {
    }

    @Override
    public void showWirelessWake() {
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(R.string.ipc_status_awake);
    }

    @Override
    public boolean isScreenOperatorVisible() {
        return mScreenOperate.getVisibility() == View.VISIBLE;
    }

    @Override
    public void screenToolBarShow(boolean show) {
        mScreenOperate.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBtMuteStatus(int muteStatus) {
        // 1 sound, 2 muted
        mMute.setText(muteStatus == 2 ? R.string.ipc_panel_button_mute : R.string.ipc_panel_button_sound);
    }

    @Override
    public void setBtTalkbackStatus(int status) {
        updateUIStatus();
    }

    @Override
    public void showNoPreviewUI(String text) {
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(text);
    }

    @Override
    public void showPreviewUI() {
        mVideoState.setVisibility(View.GONE);
        mScreenOperate.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.shortToast(this, getString(resId));
    }

    @Override
    public void showToast(String text) {
        ToastUtil.shortToast(this, text);
    }

    @Override
    public void startVideoLoading(int visibility, String text) {
        mVideoState.setVisibility(visibility == 0 ? View.VISIBLE : View.GONE);
        mVideoState.setText(text);
    }

    @Override
    public void startRecordRefresh() {
        mRecordTime.setVisibility(View.VISIBLE);
        updateUIStatus();
    }

    @Override
    public void stopRecordRefresh() {
        mRecordTime.setVisibility(View.GONE);
        updateUIStatus();
    }

    @Override
    public void updateMonitorQualityBt(boolean hd) {
        mClarity.setText(hd ? R.string.ipc_panel_button_hd : R.string.ipc_panel_button_sd);
    }

    @Override
    public void updateRecordTime(String time) {
        mRecordTime.setText(time);
    }

    @Override
    public void updateTitle(String title) {
        setTitle(title);
    }

    @Override
    public void updateWifiSignal(String signal) {
        mSignal.setText(signal == null ? "" : signal + "%");
    }

    @Override
    public void versionCheckSuccCallback(UpgradeInfoBean upgradeInfo) {
    }
}
