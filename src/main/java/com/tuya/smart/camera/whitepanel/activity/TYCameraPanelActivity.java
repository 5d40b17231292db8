package com.tuya.smart.camera.whitepanel.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.camera.whitepanel.presenter.TYCameraPanelPresenter;
import com.tuya.smart.camera.whitepanel.presenter.TYControlBoardPresenter;
import com.tuya.smart.camera.whitepanel.view.ITYCameraPanelView;
import com.tuya.smart.camera.whitepanel.view.ITYControlBoardView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * The camera panel (written from TYCameraPanelPresenter, TYControlBoardPresenter and their views): the camera's video
 * with its state line, the bar over it (mute, clarity, signal, recording time), the live view and playback tabs, and
 * the control board's buttons (talk, record, snapshot, album, detection, ...; each a ControlFuncBean) under it.
 */
public class TYCameraPanelActivity extends BaseCameraActivity implements ITYCameraPanelView, ITYControlBoardView {

    protected TYCameraPanelPresenter mPresenter;
    private TYControlBoardPresenter mControlBoardPresenter;
    private final CalendarManager mCalendarManager = new CalendarManager();

    private TuyaCameraView mCameraView;
    private TextView mVideoState;
    private View mScreenOperate;
    private TextView mMute;
    private TextView mClarity;
    private TextView mSignal;
    private TextView mRecordTime;
    private TextView mTabPreview;
    private TextView mTabPlayback;
    private TextView mPlaybackInfo;
    private LinearLayout mControlBoard;
    private boolean mPreviewBoard = true;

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
        mTabPreview = findViewById(R.id.tv_camera_tab_preview);
        mTabPlayback = findViewById(R.id.tv_camera_tab_playback);
        mPlaybackInfo = findViewById(R.id.tv_camera_playback_info);
        mControlBoard = findViewById(R.id.ll_camera_control_board);

        mPresenter = new TYCameraPanelPresenter(this, mDevId, this);
        setTitle(mPresenter.getDeviceName());
        Integer p2pType = TuyaIPCSdk.getCameraInstance().getP2PType(mDevId);
        mCameraView.createVideoView(String.valueOf(p2pType));
        mPresenter.generateMonitor(mCameraView.createdView());
        mCameraView.setLayoutParams(getLayoutParamsForVideoView(true));
        mCameraView.setOnClickListener(v -> mPresenter.videoViewClick());
        mMute.setOnClickListener(v -> mPresenter.setMuteValue());
        mClarity.setOnClickListener(v -> mPresenter.setVideoClarity());
        mControlBoardPresenter = new TYControlBoardPresenter(this, this, this, mDevId);
        mTabPreview.setOnClickListener(v -> mControlBoardPresenter.startPreview());
        mTabPlayback.setOnClickListener(v -> mControlBoardPresenter.startPlayback());
        updatePreviewUIstatus();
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

    /** The control board's buttons: one text button each, its name on it, off while it can't be used; a tap hands its id on. */
    public static void showControlBoard(LinearLayout board, List<ControlFuncBean> funcs, OnFuncClickListener listener) {
        board.removeAllViews();
        for (final ControlFuncBean func : funcs) {
            TextView button = new TextView(board.getContext());
            button.setText(func.getName());
            button.setContentDescription(func.getContentDescription() == null ? func.getName() : func.getContentDescription());
            button.setCompoundDrawablesWithIntrinsicBounds(0, func.getFuncRes(), 0, 0);
            button.setGravity(android.view.Gravity.CENTER);
            button.setTextColor(0xFFFFFFFF);
            button.setEnabled(func.getStatus() != ControlFuncBean.STATUS.UN_ENABLE);
            button.setSelected(func.getStatus() == ControlFuncBean.STATUS.SELECT);
            button.setOnClickListener(v -> listener.onFuncClick(func.getId()));
            board.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Hears a control board button's tap. */
    public interface OnFuncClickListener {
        void onFuncClick(String funcId);
    }

    private void showBoard(List<ControlFuncBean> funcs) {
        showControlBoard(mControlBoard, funcs, mControlBoardPresenter::onFuncClick);
    }

    // the control board's view

    @Override
    public void lockedPageTab(boolean locked) {
        mTabPreview.setEnabled(!locked);
        mTabPlayback.setEnabled(!locked);
    }

    @Override
    public void updatePreviewUIstatus() {
        mPreviewBoard = true;
        mTabPreview.setSelected(true);
        mTabPlayback.setSelected(false);
        showBoard(mControlBoardPresenter.getDataPreviewList());
    }

    @Override
    public void updatePlayBackUIstatus() {
        mPreviewBoard = false;
        mTabPreview.setSelected(false);
        mTabPlayback.setSelected(true);
        showBoard(mControlBoardPresenter.getPlaybackDataList());
    }

    @Override
    public void shift2MoniterMode() {
        mControlBoardPresenter.startPreview();
    }

    @Override
    public void shift2PlayBackMode() {
        mControlBoardPresenter.startPlayback();
    }

    @Override
    public void gotoPhotosActivity(String devId) {
        ToastUtil.shortToast(this, getString(R.string.ipc_errmsg_not_support));
    }

    @Override
    public void gotoMonitionMonitorActivity(String devId) {
        startActivity(com.tuya.smart.ipc.old.panelmore.activity.MotionMonitorActivity.getGotoMovementCheckActivityIntent(devId, this));
    }

    // the panel's view

    @Override
    public CalendarManager getCalendManager() {
        return mCalendarManager;
    }

    @Override
    public void showPTZDialog() {
        ToastUtil.shortToast(this, getString(R.string.ipc_errmsg_not_support));
    }

    @Override
    public void showCalander() {
        mCalendarManager.resetSelectCurrentDay();
        mPresenter.chooseCalenderData(mCalendarManager.getSelectedYear(), mCalendarManager.getSelectedMonth(), mCalendarManager.getSelectedDay());
    }

    @Override
    public void showLoading() {
        ProgressUtil.showLoading(this, "");
    }

    @Override
    public void hideLoading() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void togglevideoLoading(int visibility, String text) {
        // 0 shows the state line with its text, 1 hides it (the video plays)
        mVideoState.setVisibility(visibility == 0 ? View.VISIBLE : View.GONE);
        mVideoState.setText(text);
    }

    @Override
    public void changeBtTalkbackStatus(boolean talking) {
        updatePreviewUIstatus();
    }

    @Override
    public void gotoCameraChimeActivity() {
    }

    @Override
    public void hidePlaybackUI(int resId, int sdStatus) {
        mPlaybackInfo.setVisibility(View.VISIBLE);
        if (resId > 0) {
            mVideoState.setVisibility(View.VISIBLE);
            mVideoState.setText(resId);
        }
    }

    @Override
    public void hidePreviewUI(int resId) {
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(resId);
    }

    @Override
    public boolean isScreenOperatorVisible() {
        return mScreenOperate.getVisibility() == View.VISIBLE;
    }

    @Override
    public void muteView(int mute, boolean preview) {
        mMute.setSelected(mute == 1);
        mMute.setText(mute == 1 ? R.string.ipc_panel_button_mute : R.string.ipc_panel_button_sound);
    }

    @Override
    public void noDeviceOnline() {
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(R.string.ipc_errmsg_device_offline);
    }

    @Override
    public void screenToolBarShow(boolean show) {
        mScreenOperate.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void screenViewShift(boolean portrait) {
        mCameraView.setLayoutParams(getLayoutParamsForVideoView(portrait));
        mControlBoard.setVisibility(portrait ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCalanderManageDate(int year, int month, int day) {
    }

    @Override
    public void setClarityView(int clarity) {
        // 4 is the camera's high definition, 2 its standard one
        mClarity.setText(clarity == 4 ? R.string.ipc_panel_button_hd : R.string.ipc_panel_button_sd);
    }

    @Override
    public void setSelectDay(String day) {
        mPlaybackInfo.setText(day);
    }

    @Override
    public void showPlaybackOverUI(int resId) {
        mPlaybackInfo.setText(resId);
    }

    @Override
    public void showPlaybackUI() {
        mPlaybackInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPreviewUI() {
        mPlaybackInfo.setVisibility(View.GONE);
        mScreenOperate.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.shortToast(this, getString(resId));
    }

    @Override
    public void startRecordRefresh(ICameraP2P.PLAYMODE playMode) {
        mRecordTime.setVisibility(View.VISIBLE);
        refreshBoard();
    }

    @Override
    public void stopRecordRefresh() {
        mRecordTime.setVisibility(View.GONE);
        refreshBoard();
    }

    private void refreshBoard() {
        if (mPreviewBoard) {
            updatePreviewUIstatus();
        } else {
            updatePlayBackUIstatus();
        }
    }

    @Override
    public void updateCalender(Map<String, List<String>> monthDays) {
    }

    @Override
    public void updateHumiditySignal(String signal) {
    }

    @Override
    public void updatePlayUIStatus(boolean playing) {
        mPlaybackInfo.setSelected(playing);
    }

    @Override
    public void updateRecordTime(String time) {
        mRecordTime.setText(time);
    }

    @Override
    public void updateTemperatureSignal(String signal) {
    }

    @Override
    public void updateTimerRuler(List<TimePieceBean> pieces, long playTime) {
        mPlaybackInfo.setText(getString(R.string.ipc_playback_records_count, pieces == null ? 0 : pieces.size()));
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
    public void versionCheckSuccCallback(String version, UpgradeInfoBean upgradeInfoBean) {
    }
}
