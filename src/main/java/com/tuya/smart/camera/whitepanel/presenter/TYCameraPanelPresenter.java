/*
 * Presenter for a camera panel screen. It forwards user actions (connect, play, playback, talk,
 * mute, record, pan/tilt, SD formatting, firmware check) to the model and turns the model's
 * results into view updates. The model is built with this presenter's handler, so its results
 * arrive as messages in handleMessage, where each `what` code goes to a small handler method.
 * Connection and playback run as a chain: device creation (2099) leads to connect, connect (2033)
 * leads to live play (2041) or a day query (2045/2046), and a successful query leads to playback
 * (2025). The handler also drives three self-posted timers: the full-screen toolbar auto-hide, the
 * one-second recording clock and SD-format progress polling.
 */
package com.tuya.smart.camera.whitepanel.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.ota.OTAManagerUtils;
import com.tuya.smart.camera.base.pad.FakeConfigurator;
import com.tuya.smart.camera.base.utils.Constants;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.uiview.calendar.CalendarUtils;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.camera.whitepanel.model.ITYCameraPanelModel;
import com.tuya.smart.camera.whitepanel.model.TYCameraPanelModel;
import com.tuya.smart.camera.whitepanel.view.ITYCameraPanelView;
import com.tuya.smart.utils.DialogUtil;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;

/**
 * Implements FakeConfigurator so that a forced landscape or portrait switch takes the same path as
 * a real configuration change.
 */
public class TYCameraPanelPresenter extends BasePresenter implements FakeConfigurator {

    /**
     * Handled only in this class: when it is processed the full-screen toolbar is hidden. It is
     * posted with a delay to schedule hiding, and removed to cancel it.
     */
    private static final int MSG_HIDE_SCREEN_OPERATE = 9012;
    public static final int REQUEST_CAMERA_CHIME = 910;
    private Context mContext;
    private static final String TAG = "TYCameraPanelPresenter";
    private ITYCameraPanelView mView;
    private ITYCameraPanelModel mModel;

    /**
     * True while in landscape. It is set only inside the onConfigurationChanged runnable, and it
     * gates toolbar toggling and auto-hide.
     */
    private boolean mIsAllScreen = false;

    private static final int FULL_PERCENT = 100;
    /**
     * Self-posted poll tick. Each time it is handled it asks the model for format progress, and
     * the reply (2062) decides whether the next tick is scheduled.
     */
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 1025;
    /**
     * Delays in milliseconds: 3000 for toolbar auto-hide and slow retries, 1000 for ticks and fast
     * polls.
     */
    private static final int MESSAGE_DELAY_LONG = 3000;
    private static final int MESSAGE_DELAY_SHORT = 1000;

    /**
     * The model receives mHandler from BasePresenter, so every model result comes back through
     * handleMessage on that handler's queue.
     */
    public TYCameraPanelPresenter(Context context, String devId, ITYCameraPanelView view) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new TYCameraPanelModel(context, mHandler, devId);
    }


    /**
     * Every message first clears the loading indicator, then goes to its case. Unknown codes fall
     * through to the superclass.
     */
    @Override
    public boolean handleMessage(Message msg) {
        mView.hideLoading();
        switch (msg.what) {
            case MSG_HIDE_SCREEN_OPERATE: {
                mView.screenToolBarShow(false);
                break;
            }
            // connect result
            case 2033: {
                handleConnect(msg);
                break;
            }
            // video buffer ready
            case 2052:
                mView.togglevideoLoading(1, "");
                break;
            // record started
            case 2019:
                mView.hideLoading();
                mView.startRecordRefresh(playMode());
                // Starts the recording clock. Each 2036 message reschedules itself one second
                // later until 2018 or 2020 removes the pending tick.
                mHandler.sendEmptyMessageDelayed(2036, MESSAGE_DELAY_SHORT);
                break;
            // record failed
            case 2018:
                mView.hideLoading();
                mView.showToast(R.string.fail);
                mView.stopRecordRefresh();
                mHandler.removeMessages(2036);
                break;
            // record stopped
            case 2020:
                mView.hideLoading();
                mModel.stopRecordTime();
                mView.stopRecordRefresh();
                mHandler.removeMessages(2036);
                // In this class arg1 == 0 marks a successful result, and any other value is
                // treated as failure.
                if (msg.arg1 == 0) {
                    mView.showToast(R.string.pps_video_saved);
                } else {
                    mView.showToast(R.string.ipc_errmsg_record_failed);
                }
                break;
            // record time tick
            case 2036:
                mModel.addRecordTimeCount();
                mView.updateRecordTime(mModel.getCurrentRecordTime());
                mHandler.sendEmptyMessageDelayed(2036, MESSAGE_DELAY_SHORT);
                break;

            // preview play result
            case 2041:
                handlePlayMonitor(msg);
                break;

            // mute result
            case 2024:
                handleMute(msg);
                break;

            // talkback started
            case 2022:
                mView.changeBtTalkbackStatus(true);
                mView.showToast(R.string.success);
                break;
            // talkback stopped
            case 2023:
                mView.changeBtTalkbackStatus(false);
                break;
            // talkback failed
            case 2021:
                mView.changeBtTalkbackStatus(false);
                mView.showToast(R.string.fail);
                break;
            // playback started
            case 2025:
                handleVideoPlayBack(msg);
                break;
            // playback records of the day query failed
            case 2046:
                backDataByDayCallbackFail(msg);
                break;
            // playback resumed
            case 2030:
                handleVideoPlaybackResume(msg);
                break;
            // playback paused
            case 2026:
                // A playbackState of 1 is read as "playing", matching the toggle test in
                // videoPlaybackClick.
                mView.updatePlayUIStatus(mModel.playbackState() == 1);
                break;
            // playback seek
            case 2027:
                handleVideoPlayBackSeek(msg);
                break;
            // playback over
            case 2040:
                handleVideoPlaybackOver(msg);
                break;
            // playback records of the day query succeeded
            case 2045:
                handlebackDataByDayCallbackSucc(msg);
                break;
            // preview failed
            case 2056:
                mView.hidePreviewUI(R.string.ipc_status_stream_failed);
                break;
            // device name changed
            case 2070:
                handleupdateDeviceName();
                break;
            // playback records of the month
            case 2035:
                mView.updateCalender(mModel.getBackDataCache());
                break;
            // device created
            case 2099:
                handleCreateDevice(msg);
                break;
            // video clarity
            case 2054:
                handleClarity(msg);
                break;
            // camera info
            case 2053:
                handleGetCameraInfo(msg);
                break;
            // switch to preview
            case 2055:
                // -1 fills both arguments of hidePlaybackUI, the slot other callers use for a
                // message string id and a status.
                mView.hidePlaybackUI(-1, -1);
                mView.updateTitle(getDeviceName());
                mView.showPreviewUI();
                mView.togglevideoLoading(0, mContext.getString(R.string.ipc_status_stream));
                break;
            // switch to playback of another day
            case 2057:
                mView.updateTitle(CalendarUtils.parseDay(mModel.getCurrentPlaybackDay()));
                mView.togglevideoLoading(0, mContext.getString(R.string.ipc_status_stream));
                break;
            // request wifi signal
            case 2058:
                mModel.requestWifiSignal();
                break;
            // The integer carried in obj goes into the status slot of hidePlaybackUI, the same
            // slot onResume fills with the SD card state.
            case 2061:
                int status = (int) msg.obj;
                mView.hidePlaybackUI(-1, status);
                break;
            // snapshot result
            case 2017:
                handleMsgSnapShot(msg);
                break;

            // wifi signal
            case 2000:
                updateWifiSignalCallback(msg);
                break;
            // no wifi signal
            case 1999:
                // Passing null takes the else branch of updateWifiSignalCallback and clears the
                // signal display.
                updateWifiSignalCallback(null);
                break;
            // temperature
            case 2001:
            case 2003:
                updateTemperatureSignalCallback(msg);
                break;
            // humidity
            case 2002:
            case 2004:
                updateHumiditySignalCallback(msg);
                break;
            // SD card format state
            case 2063:
                // arg1 == 1 carries a text in obj that is shown as a toast. Any other value starts
                // progress polling one second later.
                if (msg.arg1 == 1) {
                    ToastUtil.shortToast(mContext, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            // SD card format percent
            case 2062:
                updateSDFormatCallback(msg);
                break;
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                mModel.requestSDFormatPercent();
                break;
            // firmware version check
            case 3010:
                versionCheckSuccCallback(msg);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 固件升级
     */
    private void versionCheckSuccCallback(Message msg) {
        // msg.obj must be a Result whose obj is the upgrade bean. Only a non-null bean with
        // upgrade status 1 reaches the view, so other statuses are silently ignored.
        Result result = (Result) msg.obj;
        UpgradeInfoBean upgradeInfoBean = (UpgradeInfoBean) result.obj;
        if (upgradeInfoBean != null && upgradeInfoBean.getUpgradeStatus() == 1) {
            mView.versionCheckSuccCallback(upgradeInfoBean.getVersion(), upgradeInfoBean);
        }
    }


    private void updateHumiditySignalCallback(Message msg) {
        // Skipped while recording, so humidity readings do not change the screen until recording
        // ends.
        if (mModel.isRecording()) {
            return;
        }
        if (msg == null) {
            mView.updateHumiditySignal(null);
        } else {
            Result result = (Result) msg.obj;
            String signal;
            // The value is compared in its string form, so a reading of exactly "0%" is shown as
            // "--".
            if ("0%".equals(String.valueOf(result.getObj()))) {
                signal = "--";
                mView.updateTemperatureSignal(signal);
            } else {
                signal = String.valueOf(result.getObj());
            }
            mView.updateHumiditySignal(signal);
        }
    }

    private void updateTemperatureSignalCallback(Message msg) {
        if (mModel.isRecording()) {
            return;
        }
        if (msg == null) {
            mView.updateTemperatureSignal(null);
        } else {
            Result result = (Result) msg.obj;
            String signal = String.valueOf(result.getObj());
            // The raw reading is converted into the displayed unit by
            // Constants.translateTemperatureUnit before reaching the view.
            signal = Constants.translateTemperatureUnit(mContext, signal);

            mView.updateTemperatureSignal(signal);
        }
    }

    private void updateWifiSignalCallback(Message msg) {

        // A null message or null obj clears the display. A non-null Result whose own obj is null
        // leaves the current display unchanged.
        if (msg != null && msg.obj != null) {
            Result result = (Result) msg.obj;
            if (result.getObj() != null) {
                mView.updateWifiSignal(String.valueOf(result.getObj()));
            }

        } else {
            mView.updateWifiSignal(null);
        }
    }

    public void displayWifi() {
        // request wifi signal
        mHandler.sendEmptyMessage(2058);
    }

    /**
     * On arg1 == 0, obj is parsed as an integer percent. For example, 40 schedules another poll in
     * one second, while 100 or a negative value shows the success toast and stops polling. Any
     * other arg1 retries after three seconds.
     */
    private void updateSDFormatCallback(Message msg) {
        if (msg.arg1 == 0) {
            int progress = Integer.parseInt(String.valueOf(msg.obj));
            if (progress >= 0 && progress < FULL_PERCENT) {
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
            } else {
                ToastUtil.shortToast(mContext, R.string.pps_format_succeed);
            }
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_LONG);
        }
    }

    private void handleMsgSnapShot(Message msg) {
        mView.hideLoading();
        if (msg.arg1 == 0) {
            mView.showToast(R.string.success);
        } else {
            mView.showToast(R.string.fail);
        }
    }

    private void handleGetCameraInfo(Message msg) {
        // Only failure is acted on. A successful camera-info result changes nothing here.
        if (msg.arg1 != 0) {
            L.d(TAG, "getCameraInfo failure");
            mView.hidePreviewUI(R.string.ipc_errmsg_stream_connectfail);
        }
    }

    /**
     * Decides from the model's connection state rather than from the message. Live mode starts the
     * preview (answered by 2041), and playback mode queries the current day (answered by 2045 or
     * 2046).
     */
    private void handleConnect(Message msg) {
        if (mModel.isConnect()) {
            L.d(TAG, "p2p connect success");
            mView.togglevideoLoading(0, mContext.getResources().getString(R.string.ipc_status_stream));
            if (playMode() == ICameraP2P.PLAYMODE.LIVE) {
                mModel.startPlay();
            } else {
                mModel.backDataInquiryByDay(mModel.getCurrentPlaybackDay());
            }
        } else {
            L.d(TAG, "p2p connect failure");
            mView.hidePreviewUI(R.string.ipc_errmsg_stream_connectfail);
        }
    }

    private void handleClarity(Message msg) {
        if (msg.arg1 == 0) {
            int mode = (int) msg.obj;
            mView.setClarityView(mode);
        } else {
            mView.showToast(R.string.fail);
        }
    }

    private void handleCreateDevice(Message msg) {
        if (mModel != null) {
            // On success the chain continues with connect, whose result returns as 2033.
            if (msg.arg1 == 0) {
                mModel.connect();
            } else {
                mView.hidePreviewUI(R.string.ipc_errmsg_stream_connectfail);
            }
        }
    }

    /**
     * 加载当天录像文件回调成功
     */
    private void handlebackDataByDayCallbackSucc(Message msg) {
        // Starts playback at the first time piece of the model's list for the selected day.
        mView.setSelectDay(mModel.getCurrentPlaybackDay());
        List<TimePieceBean> timeData = mModel.getPlaybackDataInDay();
        mModel.startPlayback(timeData.get(0));
    }

    /**
     * 加载当天录像文件回调失败
     */
    private void backDataByDayCallbackFail(Message msg) {
        mModel.stopPlayback();
        mView.hidePlaybackUI(R.string.ipc_playback_no_records_today, -1);
    }


    private void handleupdateDeviceName() {
        // The title shows the device name only in live mode. In playback the title holds the
        // selected day, so it is left alone.
        if (playMode() == ICameraP2P.PLAYMODE.LIVE) {
            mView.updateTitle(getDeviceName());
        }
    }

    private void handleVideoPlaybackOver(Message msg) {
        // Only a successful end is handled. A running recording is stopped before the end-of-video
        // UI appears.
        if (msg.arg1 == 0) {
            if (mModel.isRecording()) {
                mModel.stopVideoRecord();
            }
            mView.showPlaybackOverUI(R.string.ipc_video_end);
        }
    }

    private void handleVideoPlaybackResume(Message msg) {
        if (msg.arg1 == 0) {
            mView.togglevideoLoading(1, "");
            mView.showPlaybackUI();
            mView.updatePlayUIStatus(true);
        } else {
            mView.hidePlaybackUI(R.string.ipc_status_stream_failed, -1);
        }
    }

    /**
     * 视频回放seek回调的处理逻辑
     */
    private void handleVideoPlayBackSeek(Message message) {

        if (message.arg1 == 0) {
            mView.togglevideoLoading(1, "");
            mView.showPlaybackUI();
            mView.updatePlayUIStatus(true);
        } else {
            mView.hidePlaybackUI(R.string.ipc_status_stream_failed, -1);
        }
    }

    /**
     * 禁音/恢复声音MSG回调
     */
    private void handleMute(Message msg) {

        if (msg.arg1 == 0) {
            int mode = (int) msg.obj;
            if (playMode() == ICameraP2P.PLAYMODE.LIVE) {
                mView.muteView(mode, true);
            } else {
                mView.muteView(mode, false);
            }
        } else {
            mView.showToast(R.string.fail);
        }

    }

    /**
     * 开始视频回放
     */
    private void handleVideoPlayBack(Message msg) {
        if (msg.arg1 == 0) {
            mView.togglevideoLoading(1, "");
            mView.showPlaybackUI();
            mView.updatePlayUIStatus(true);

            // Restores the mute state remembered for playback. handlePlayMonitor does the same
            // with the preview value, so each mode keeps its own mute setting.
            mModel.setlastMuteValue(mModel.mode(), mModel.getlastPlaybackMuteValue());

            // The current piece's play time is scaled by 1000 in long arithmetic. For example,
            // 1,600,000,000 × 1000 would overflow an int, but the long literal keeps it exact.
            mView.updateTimerRuler(mModel.getPlaybackDataInDay(), TYCameraPanelModel.mCurrentTimePieceBean.getPlayTime() * 1000l);
        } else {
            mView.hidePlaybackUI(R.string.ipc_status_stream_failed, -1);
        }
    }

    private void handlePlayMonitor(Message msg) {
        // A successful preview starts follow-up queries for wifi, clarity, mute, temperature and
        // humidity. Each answer returns later as its own message.
        if (msg.arg1 == 0) {
            L.d(TAG, "payMonitor success");
            mView.togglevideoLoading(1, "");
            mView.showPreviewUI();
            displayWifi();
            getVideoClarity();
            mModel.setlastMuteValue(mModel.mode(), mModel.getlastPreviewMuteValue());
            getTempAndHumidity();
        } else {
            L.d(TAG, "payMonitor failure");
            mView.hidePreviewUI(R.string.ipc_status_stream_failed);
        }
    }

    private void getTempAndHumidity() {
        mModel.queryTemperature();
        mModel.queryHumidity();
    }

    private void getVideoClarity() {
        mModel.getVideoClarity();
    }

    public void videoViewClick() {
        // Works only in full screen and not while recording. Removing before resending keeps a
        // single pending hide, so each tap restarts the three-second countdown.
        if (mIsAllScreen && !mModel.isRecording()) {
            mView.screenToolBarShow(!mView.isScreenOperatorVisible());
            mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, MESSAGE_DELAY_LONG);
        }
    }

    public void hideOperateAction() {
        if (mIsAllScreen) {
            // Schedules a hide one second later, only in full screen. removeHideOperateAction
            // cancels any pending hide.
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, MESSAGE_DELAY_SHORT);
        }
    }

    public void removeHideOperateAction() {
        mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
    }

    /**
     * When the device is online, live mode plays if already connected and otherwise shows the
     * connecting status and connects. Playback mode first passes the SD card state to the view and
     * queries the current day only when that state is 1. An offline device gets the no-device
     * view.
     */
    public void onResume() {
        mModel.onResume();
        if (mModel.inOnline()) {
            if (playMode() == ICameraP2P.PLAYMODE.LIVE) {
                if (mModel.isConnect()) {
                    startPlay();
                } else {
                    mView.togglevideoLoading(0, mContext.getResources().getString(R.string.ipc_errmsg_stream_connect));
                    mModel.connect();
                }
            } else {
                if (mModel.isConnect()) {
                    int sdStatus = mModel.stateSDCard();
                    mView.hidePlaybackUI(-1, sdStatus);
                    if (1 == sdStatus) {
                        mView.togglevideoLoading(0, mContext.getResources().getString(R.string.ipc_status_stream));
                        mModel.backDataInquiryByDay(mModel.getCurrentPlaybackDay());
                    }
                } else {
                    mView.hidePlaybackUI(R.string.ipc_errmsg_stream_connectfail, -1);
                }
            }
        } else {
            mView.noDeviceOnline();
        }
    }

    /**
     * Tears down from the top: recording, mute, talk, live play and playback are handled before
     * disconnect, which runs last after the streams are stopped.
     */
    public void onPause() {
        mModel.onPause();
        if (mModel.isRecording()) {
            mModel.stopVideoRecord();
        }
        if (!mModel.isMuting()) {
            mModel.setMuteValue(playMode());
        }
        if (mModel.isTalking()) {
            mModel.stopTalk();
        }
        if (mModel.isPlaying()) {
            mModel.stopPlay();
        }
        if (mModel.playbackState() != 0) {
            mModel.stopPlayback();
        }
        disconnect();
    }

    @Override
    public void onDestroy() {
        // The model is released before the superclass finishes its own teardown.
        mModel.onDestroy();
        super.onDestroy();
    }

    public void connect() {
        mView.togglevideoLoading(0, mContext.getResources().getString(R.string.ipc_errmsg_stream_connect));
        mModel.connect();
    }

    public void disconnect() {
        mModel.disconnect();
    }

    public void startPlay() {
        mModel.startPlay();
    }

    /**
     * While recording, a dialog appears and Confirm only stops the recording; the day stays the
     * same until the user taps again. Otherwise the previous day is queried if one exists, and the
     * title is refreshed from the model's current day in either case.
     */
    public void playbackDataInqueryBypreDay() {
        if (mModel.isRecording()) {
            DialogUtil.customDialog(mContext, mContext.getString(R.string.point_out),
                    mContext.getString(R.string.pps_video_shift_tip), mContext.getString(R.string.Confirm),
                    mContext.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                mModel.stopVideoRecord();
                            }
                        }
                    }).show();

        } else {
            String day = CalendarUtils.preDay(mModel.getCurrentPlaybackDay());
            if (!TextUtils.isEmpty(day)) {
                mModel.backDataInquiryByDay(day);
                int[] date = CalendarUtils.getCurrentDateArray(day);
                mView.setCalanderManageDate(date[0], date[1], date[2]);
            }
            mView.updateTitle(CalendarUtils.parseDay(mModel.getCurrentPlaybackDay()));
        }
    }

    public void playbackDataInqueryNextDay() {
        if (mModel.isRecording()) {
            DialogUtil.customDialog(mContext, mContext.getString(R.string.point_out),
                    mContext.getString(R.string.pps_video_shift_tip), mContext.getString(R.string.Confirm),
                    mContext.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                mModel.stopVideoRecord();
                            }
                        }
                    }).show();
        } else {
            // Unlike the previous-day path, a null next day shows the out-of-range toast, and the
            // title and calendar are updated only when a day exists.
            String day = CalendarUtils.nextDay(mModel.getCurrentPlaybackDay());
            if (null != day) {
                mModel.backDataInquiryByDay(day);
                int[] date = CalendarUtils.getCurrentDateArray(day);
                mView.setCalanderManageDate(date[0], date[1], date[2]);
                mView.updateTitle(CalendarUtils.parseDay(mModel.getCurrentPlaybackDay()));
            } else {
                mView.showToast(R.string.ipc_errmsg_overdate);
            }
        }
    }

    /**
     * Reconnects if needed. Otherwise it restarts the stream for the current mode; playback is
     * restarted with a null piece.
     */
    public void refresh() {
        if (!mModel.isConnect()) {
            connect();
        } else {
            mView.togglevideoLoading(0, mContext.getResources().getString(R.string.ipc_status_stream));
            if (playMode() == ICameraP2P.PLAYMODE.LIVE) {
                mModel.startPlay();
            } else {
                mModel.startPlayback(null);
            }
        }
    }

    public ICameraP2P.PLAYMODE playMode() {
        return mModel.mode();
    }

    /**
     * Acts as a toggle. Starting talk requires record permission, and in call mode 1 it also calls
     * setMuteValue when the model is not muting.
     */
    public void talkBackClick() {
        if (mModel.isTalking()) {
            mModel.stopTalk();
        } else {
            if (PermissionChecker.hasRecordPermission()) {
                mModel.startTalk();
                if (mModel.callMode() == 1 && !mModel.isMuting()) {
                    mModel.setMuteValue(playMode());
                }
            } else {
                ToastUtil.shortToast(mContext, R.string.pps_not_recording);
            }

        }
    }

    public void videoPlaybackClick() {
        // A state of 1 pauses playback; any other state resumes it.
        if (mModel.playbackState() == 1) {
            mModel.playbackPause();
        } else {
            mModel.playbackResume();
        }
    }

    public void setMuteValue() {
        // In call mode 1, a mute change while muting and talking stops the talk first, then the
        // mute value is set for the current mode.
        if (mModel.callMode() == 1 && mModel.isMuting() && mModel.isTalking()) {
            mModel.stopTalk();
        }
        mModel.setMuteValue(playMode());
    }

    private void getMuteValue() {
        mModel.getMuteValue();
    }

    public boolean isAllScreenStatus() {
        return mIsAllScreen;
    }

    /**
     * The change is posted to the handler so it runs in order with pending messages. Portrait
     * leaves full screen and cancels any hide. Landscape enters full screen and starts the
     * three-second auto-hide. newConfig is final so the runnable can read it.
     */
    public void onConfigurationChanged(final Configuration newConfig) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isOrientationVertical = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
                mView.screenViewShift(isOrientationVertical);
                mIsAllScreen = !isOrientationVertical;
                if (mIsAllScreen) {
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, MESSAGE_DELAY_LONG);
                } else {
                    mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
                }
            }
        });
    }

    public void stopCameraMove() {
        // Stops only when the model reports pan/tilt support.
        if (mModel.isSupportPTZ()) {
            mModel.stopCameraMove();
        }
    }

    public void startCameraMove(final PTZDirection direction) {
        // Movement starts only in live mode, when the camera is not already moving and pan/tilt is
        // supported. The four directions are forwarded one to one, and any other value is ignored.
        if (ICameraP2P.PLAYMODE.LIVE == playMode() && !mModel.isCameraMoving() && mModel.isSupportPTZ()) {
            switch (direction) {
                case LEFT:
                    mModel.startCameraMove(PTZDirection.LEFT);
                    break;
                case RIGHT:
                    mModel.startCameraMove(PTZDirection.RIGHT);
                    break;
                case UP:
                    mModel.startCameraMove(PTZDirection.UP);
                    break;
                case DOWN:
                    mModel.startCameraMove(PTZDirection.DOWN);
                    break;
                default:
                    break;
            }
        }
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    public boolean isSupportPTZ() {
        return mModel.isSupportPTZ();
    }

    public void setVideoClarity() {
        mModel.setVideoClarity();
    }

    public void backVideoSeek(TimePieceBean bean) {
        // Shows loading before the seek. Its result returns as 2027.
        mView.togglevideoLoading(0, mContext.getResources().getString(R.string.ipc_status_stream));
        mModel.seekBackVideo(bean);
    }

    public void updateCache(final int year, final int month, final boolean isBefore) {
        // Queries the month's recordings. The reply (2035) refreshes the calendar from the model's
        // cache.
        mModel.backDataInitInquiryByMonth(year, month);
    }

    public void generateMonitor(Object object) {
        mModel.generateMonitor(object);
    }

    public String getDevId() {
        return mModel.getDevId();
    }

    public int getSdkProvider() {
        return mModel.getSdkProvider();
    }

    public void stopVideoRecord() {
        mModel.stopVideoRecord();
    }

    public boolean isRecording() {
        return mModel.isRecording();
    }

    public void showBackDataCalender(final int year, final int month) {
        mModel.backDataInitInquiryByMonth(year, month);
    }

    public void formatSDcard() {
        mModel.formatSDCard();
    }


    /**
     * 摄像头是否已初始化
     */
    public boolean checkCameraInit() {
        return mModel.isInitCamera();
    }

    /**
     * 检查是否支持并且已经设置过声音类型.
     */
    public boolean checkCameraChime() {
        // Runs only for an online device that supports chimes. The chime value is parsed as an
        // integer: "0" opens the chime screen and returns true, while any other number returns
        // false.
        if (mModel.inOnline() && mModel.isSupportCameraChime()) {
            String chime = (String) mModel.getCameraChime();
            if (Integer.parseInt(chime) == 0) {
                mView.gotoCameraChimeActivity();
                return true;
            }
        }

        return false;
    }


    public void chooseCalenderData(int mYear, int mMonth, int mDay) {
        mView.togglevideoLoading(0, mContext.getResources().getString(R.string.ipc_status_stream));
        // Builds the day key as the year followed by the formatted month and day, with no
        // separators. The title then reads the model's current day.
        String currentDay = String.valueOf(mYear) + DateUtils.formatCalender(mMonth) + DateUtils.formatCalender(mDay);
        mModel.backDataInquiryByDay(currentDay);
        mView.updateTitle(CalendarUtils.parseDay(mModel.getCurrentPlaybackDay()));
    }

    /**
     * 获取版本信息.
     */
    public void checkCameraVersion() {
        // Shared devices skip the firmware check. For others the result arrives as 3010 and is
        // handled by versionCheckSuccCallback.
        if (mModel.isShare()) {
            return;
        }
        OTAManagerUtils.checkUpgradeFirmware(mContext, mModel.getDevId());
    }

    /**
     * 判断是否在线.在线时检查固件版本,离线时提示设备离线.
     */
    public void checkDeviceOnline() {
        if (mModel.inOnline()) {
            checkCameraVersion();
        } else {
            mView.noDeviceOnline();
        }
    }

    @Override
    public void fakeConfigurationChanged(boolean land) {
        // Only the orientation is set, which is the only field onConfigurationChanged reads.
        Configuration configuration = new Configuration();
        configuration.orientation = land ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;

        onConfigurationChanged(configuration);
    }
}
