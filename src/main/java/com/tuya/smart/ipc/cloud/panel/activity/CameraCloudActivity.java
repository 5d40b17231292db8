package com.tuya.smart.ipc.cloud.panel.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.camera.base.utils.FamilyManagerUtils;
import com.tuya.smart.camera.cloud.purchase.AbsCameraCloudPurchaseService;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.cloud.panel.presenter.CameraCloudPresenter;
import com.tuya.smart.ipc.cloud.panel.view.ICameraCloudView;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;

/**
 * The cloud storage panel (written from CameraCloudPresenter and its view, ICameraCloudView): the camera's cloud
 * recordings, day by day (the newest chosen first), the chosen day's recorded parts and motion events, each played on
 * a tap in the video over them, with its controls (pause, mute, speed, snapshot, recording, download, deletion).
 * A camera without the service is offered the purchase page (AbsCameraCloudPurchaseService).
 */
public class CameraCloudActivity extends BaseCameraActivity implements ICameraCloudView {

    private CameraCloudPresenter mPresenter;
    private TuyaCameraView mCameraView;
    private TextView mVideoState;
    private TextView mServiceState;
    private TextView mBuy;
    private LinearLayout mDayList;
    private LinearLayout mPieceList;
    private LinearLayout mEventList;
    private View mControls;
    private TextView mPlay;
    private TextView mMute;
    private TextView mSpeed;
    private TextView mRecord;
    private TextView mPhoto;
    private List<TimePieceBean> mPieces;
    private AbsCameraCloudPurchaseService mPurchaseService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.camera_activity_cloud);
        initToolbar();
        ((TextView) mToolBar.findViewById(R.id.toolbar_title)).setTextColor(Color.WHITE);
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.ipc_cloudstorage_entry);
        mCameraView = findViewById(R.id.camera_video_view);
        mVideoState = findViewById(R.id.tv_cloud_video_state);
        mServiceState = findViewById(R.id.tv_cloud_service_state);
        mBuy = findViewById(R.id.tv_cloud_buy);
        mDayList = findViewById(R.id.ll_cloud_days);
        mPieceList = findViewById(R.id.ll_cloud_pieces);
        mEventList = findViewById(R.id.ll_cloud_events);
        mControls = findViewById(R.id.ll_cloud_controls);
        mPlay = findViewById(R.id.tv_cloud_play);
        mMute = findViewById(R.id.tv_cloud_mute);
        mSpeed = findViewById(R.id.tv_cloud_speed);
        mRecord = findViewById(R.id.tv_cloud_record);
        mPhoto = findViewById(R.id.tv_cloud_photo);

        mPresenter = new CameraCloudPresenter(this, mDevId, this);
        Integer p2pType = TuyaIPCSdk.getCameraInstance().getP2PType(mDevId);
        mCameraView.createVideoView(String.valueOf(p2pType));
        mPresenter.generateMonitor(mCameraView.createdView());
        mCameraView.setOnClickListener(v -> mPresenter.videoViewClick());
        mPlay.setOnClickListener(v -> mPresenter.pauseOrResumeVideo());
        mMute.setOnClickListener(v -> mPresenter.setMuteValue());
        mSpeed.setOnClickListener(v -> mPresenter.setPlayCloudDataSpeed());
        findViewById(R.id.tv_cloud_snapshot).setOnClickListener(v -> mPresenter.snapshotClick());
        mRecord.setOnClickListener(v -> mPresenter.handleRecordClick());
        findViewById(R.id.tv_cloud_calendar).setOnClickListener(v -> mPresenter.calendarManagerShow(this, 0));
        findViewById(R.id.tv_cloud_delete).setOnClickListener(v -> mPresenter.deleteToday());
        findViewById(R.id.tv_cloud_download).setOnClickListener(v -> {
            CloudDayBean day = selectedDay();
            if (day != null) {
                mPresenter.downloadSelect(day.getCurrentStartDayTime(), day.getCurrentDayEndTime() - 1);
            }
        });
        mBuy.setOnClickListener(v -> buyCloudStorage());
        allControllerBtnEnableState(false);
    }

    private CloudDayBean selectedDay() {
        for (CloudDayBean day : mPresenter.getCloudDays()) {
            if (day.getStatus() == CloudDayBean.STATUS.SELECT) {
                return day;
            }
        }
        return null;
    }

    /** The purchase page of the camera's cloud storage, by the cameras' purchase service. */
    private void buyCloudStorage() {
        if (mPurchaseService == null) {
            mPurchaseService = MicroContext.getServiceManager().findServiceByInterface(AbsCameraCloudPurchaseService.class.getName());
        }
        if (mPurchaseService == null) {
            return;
        }
        mPurchaseService.buyCloudStorage(this, TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId),
                String.valueOf(FamilyManagerUtils.getCurrentHomeId()), new AbsCameraCloudPurchaseService.AbsCloudCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil.shortToast(CameraCloudActivity.this, getString(R.string.voice_nonetwork));
                    }
                });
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
        if (mPurchaseService != null) {
            mPurchaseService.destroy();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (mPresenter != null) {
            mPresenter.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void showNoCloudDataView(int status) {
        boolean unpaid = status != 10010 && status != 10002 && status != 10003;
        mServiceState.setVisibility(status == 10003 || status == 10004 ? View.GONE : View.VISIBLE);
        mServiceState.setText(status == 10002 || status == 10005 ? R.string.ipc_cloudstorage_no_data
                : R.string.ipc_cloudstorage_noDataTips);
        mBuy.setVisibility(unpaid ? View.VISIBLE : View.GONE);
    }

    private TextView row(LinearLayout list, String text) {
        TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.camera_item_cloud_row, list, false);
        row.setText(text);
        list.addView(row);
        return row;
    }

    @Override
    public void updateDayListView() {
        mDayList.removeAllViews();
        for (CloudDayBean day : mPresenter.getCloudDays()) {
            TextView row = row(mDayList, day.getUploadDay());
            row.setSelected(day.getStatus() == CloudDayBean.STATUS.SELECT);
            row.setOnClickListener(v -> mPresenter.checkRecordingAction(new com.tuya.smart.camera.base.callback.RecordCallback() {
                @Override
                public void onStop() {
                    mPresenter.selectCloudDay(day);
                }

                @Override
                public void onContinue() {
                }
            }));
        }
    }

    @Override
    public void setSelectDayView(int position) {
        for (int i = 0; i < mDayList.getChildCount(); i++) {
            mDayList.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void updateSelectDayView(CloudDayBean cloudDayBean) {
        updateDayListView();
    }

    @Override
    public void initCloudTimerBar(CloudDayBean cloudDayBean) {
        clearTimeViewPieceData();
        mEventList.removeAllViews();
    }

    @Override
    public void showVideoLoading(int state, int textRes) {
        mVideoState.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        mVideoState.setText(textRes);
    }

    @Override
    public void allControllerBtnEnableState(boolean enable) {
        for (int i = 0; i < ((LinearLayout) mControls).getChildCount(); i++) {
            ((LinearLayout) mControls).getChildAt(i).setEnabled(enable);
        }
    }

    @Override
    public void otherControllerBtnEableState(boolean enable) {
        for (int i = 0; i < ((LinearLayout) mControls).getChildCount(); i++) {
            View child = ((LinearLayout) mControls).getChildAt(i);
            if (child != mRecord) {
                child.setEnabled(enable);
            }
        }
    }

    private String time(long seconds) {
        return DateUtils.timeHMSFormat(seconds * 1000, true);
    }

    @Override
    public void updateTimerRuler(List<TimePieceBean> pieces, long playTime) {
        mPieces = pieces;
        mPieceList.removeAllViews();
        for (TimePieceBean piece : pieces) {
            TextView row = row(mPieceList, time(piece.getStartTime()) + " - " + time(piece.getEndTime()));
            row.setOnClickListener(v -> mPresenter.playByTimePieceData(piece));
        }
        updateTimerRulerCurrentTime(playTime);
    }

    @Override
    public void updateTimerRulerCurrentTime(long time) {
        if (mPieces == null) {
            return;
        }
        int seconds = (int) (time / 1000);
        for (int i = 0; i < mPieceList.getChildCount() && i < mPieces.size(); i++) {
            TimePieceBean piece = mPieces.get(i);
            mPieceList.getChildAt(i).setSelected(seconds >= piece.getStartTime() && seconds <= piece.getEndTime());
        }
    }

    @Override
    public void clearTimeViewPieceData() {
        mPieces = null;
        mPieceList.removeAllViews();
    }

    @Override
    public void updateTimeRangeListView(List<TimeRangeBean> ranges, String encryptKey) {
        mEventList.removeAllViews();
        for (TimeRangeBean range : ranges) {
            TextView row = row(mEventList, getString(R.string.ipc_cloud_motion_event, time(range.getStartTime())));
            row.setOnClickListener(v -> mPresenter.playByTimeRangeData(range));
        }
    }

    @Override
    public void showTimeRangNull() {
        mEventList.removeAllViews();
    }

    @Override
    public void videoOnPause() {
        mPlay.setText(R.string.ipc_cloud_play);
    }

    @Override
    public void videoOnResume() {
        mPlay.setText(R.string.ipc_cloud_pause);
        updateTimerRulerCurrentTime(mPresenter.getCurrentPlayTimestamp() * 1000);
    }

    @Override
    public void showPlayBtn(boolean show) {
        mPlay.setText(show ? R.string.ipc_cloud_play : R.string.ipc_cloud_pause);
    }

    @Override
    public void errorCameraCloudLiveUI(int textRes) {
        videoOnPause();
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(textRes);
    }

    @Override
    public void muteView(int mute) {
        mMute.setSelected(mute == 1);
    }

    @Override
    public void showSpeedPlayView(int multiple) {
        mSpeed.setText(multiple + "x");
    }

    @Override
    public void startSnapshot() {
    }

    @Override
    public void startVideoSnapshot() {
    }

    @Override
    public void showPhoto(String path, String text) {
        mPhoto.setVisibility(View.VISIBLE);
        mPhoto.setText(text);
        mPresenter.dismissPhotoDelay(3000);
    }

    @Override
    public void dismissPhoto() {
        mPhoto.setVisibility(View.GONE);
    }

    @Override
    public void startRecordRefresh() {
        mRecord.setSelected(true);
    }

    @Override
    public void stopRecordRefresh() {
        mRecord.setSelected(false);
    }

    @Override
    public void showTimeBarSelectView(boolean show) {
        showTimeBarSelectView(show, true);
    }

    @Override
    public void showTimeBarSelectView(boolean show, boolean animate) {
    }

    @Override
    public void showProgress(String text) {
        ProgressUtil.showLoading(this, text);
    }

    @Override
    public void showDownloadStart() {
    }

    @Override
    public void showDownloadProgress(int progress) {
        ProgressUtil.showLoading(this, getString(R.string.ipc_cloud_download_start) + " " + progress + "%");
    }

    @Override
    public void dismissProgress() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void disMissCloudTip() {
    }

    @Override
    public void showToast(int textRes, int duration) {
        ToastUtil.shortToast(this, getString(textRes));
    }

    @Override
    public void screenToolBarShow(boolean show) {
        mControls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isScreenOperatorVisible() {
        return mControls.getVisibility() == View.VISIBLE;
    }

    @Override
    public void screenViewConfigurationChanged(boolean isPortrait) {
        mCameraView.setLayoutParams(getLayoutParamsForVideoView(isPortrait));
    }

    @Override
    public void showPlayPreviewBubble(String version, String snapshotUrl, String encryptKey) {
    }

    @Override
    public void notShowPlayPreviewBubble() {
    }
}
