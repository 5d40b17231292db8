/*
 * Presenter that connects the cloud-playback view and model for one camera. It covers browsing
 * stored days, the timeline and motion ranges, playback, speed and mute, local MP4 recording,
 * snapshots, and download and delete of selected spans. The model is built with the inherited
 * mHandler, and the model results handled here arrive as Messages through handleMessage, which
 * routes each code to a handleXxx method. The usual start is: storage state, then the day list in
 * handleCloudDayList, which picks a day and calls getSelectDayCloudTimes, which requests that
 * day's timeline and motion ranges. The playback speed, the orientation flag, the last accepted
 * storage status, the calendar day cache and the two open dialogs are shared across these calls,
 * and the lifecycle methods must be called in the order onResume, onPause, onDestroy.
 */
package com.tuya.smart.ipc.cloud.panel.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.camera.base.callback.RecordCallback;
import com.tuya.smart.camera.base.pad.FakeConfigurator;
import com.tuya.smart.camera.base.utils.CameraUIThemeUtils;
import com.tuya.smart.camera.base.utils.DeviceInfoUtils;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.tuya.smart.camera.uiview.calendar.Calendar;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.camera.utils.ObjectUtils;
import com.tuya.smart.camera.utils.TimeZoneUtils;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.cloud.panel.model.CameraCloudModel;
import com.tuya.smart.ipc.cloud.panel.model.ICameraCloudModel;
import com.tuya.smart.ipc.cloud.panel.view.ICameraCloudView;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements FakeConfigurator so that a fullscreen toggle can be fed through the same orientation
 * handling as a real configuration change.
 */
public class CameraCloudPresenter extends BasePresenter implements FakeConfigurator {

    /**
     * Kept so that onPause can dismiss the download confirmation if it is still open.
     */
    private Dialog downloadDialog;
    /**
     * Kept so that onPause can dismiss the delete confirmation if it is still open.
     */
    private Dialog deleteDialog;
    private boolean isDefaultStatus = false;
    /**
     * Updated only by onConfigurationChanged. In videoViewClick it decides whether a tap toggles
     * the toolbar (landscape) or pauses playback (portrait).
     */
    private boolean isPortrait = true;
    private final String mDevId;
    private final ICameraCloudModel mModel;
    private final ICameraCloudView mView;
    private final Context mContext;
    /**
     * Last storage status accepted by handleCloudStorageState. handleDelete reuses it to reload
     * the day list after a successful delete.
     */
    private int servedDataStatus;
    private CalendarManager calendarManager;
    /**
     * Cache of usable calendar days grouped by year-month. It is built lazily in
     * calendarManagerShow and rebuilt only while it is null or empty, so once filled it is reused
     * as is.
     */
    private Map<String, List<String>> dayMap;
    /**
     * Playback speed factor. setPlayCloudDataSpeed toggles it, handleSpeedPlay overwrites it with
     * the model's last value, and handleCloudPlay re-applies it on every successful play start.
     */
    private int multiple = 1;

    public CameraCloudPresenter(Context context, String mDevId, ICameraCloudView mView) {
        super(context);
        this.mView = mView;
        this.mContext = context;
        this.mDevId = mDevId;
        // The model receives the handler inherited from BasePresenter, which is the route its
        // results take back into handleMessage.
        mModel = new CameraCloudModel(context, mDevId, mHandler);
    }


    /**
     * Shows the delete confirmation for a span given in seconds. A start after the end produces
     * only an informational dialog and deletes nothing. On confirm the model delete starts and a
     * progress view is shown; the outcome comes back through handleDelete.
     */
    private void deleteSelect(final long mSelectStartTime, final long mSelectEndTime, final boolean isAllDay) {
        String title = "";
        if (mSelectStartTime > mSelectEndTime) {
            FamilyDialogUtils.showConfirmDialog(mContext, title,
                    mContext.getString(R.string.ipc_cloud_storage_delete_choose),
                    mContext.getString(R.string.ipc_confirm_sure), null);
        } else {
            title = mContext.getString(isAllDay
                    ? R.string.ipc_cloud_storage_delete_all_determine
                    : R.string.ipc_cloud_storage_delete_snippet_determine);

            // The times are cast to int and checked against the selected day. If either end lies
            // inside that day, the "next day" label is left out of the message. The label appears
            // only when both ends fall outside the selected day.
            boolean hasToDayBean = isBelongSelectDay((int) mSelectStartTime) || isBelongSelectDay((int) mSelectEndTime);
            // The conditional operator binds looser than +, so in the all-day case the message is
            // only the all-day tip. The "\n start - end" text is appended only in the snippet
            // branch. The times are multiplied by 1000 because the formatter takes milliseconds.
            String messageContent = isAllDay
                    ? mContext.getString(R.string.ipc_cloud_storage_delete_all_determine_tip)
                    : mContext.getString(R.string.ipc_cloud_storage_delete_snippet_determine_tip)
                    + "\n"
                    + DateUtils.timeHMSFormat(mSelectStartTime * 1000, true)
                    + " - "
                    + (hasToDayBean ? "" : mContext.getString(R.string.ipc_cloud_storage_delete_select_next_day))
                    + DateUtils.timeHMSFormat(mSelectEndTime * 1000, true);
            // The dialog is stored in the field so that onPause can close it. Both listeners
            // return true.
            deleteDialog = FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                    title, messageContent,
                    mContext.getString(R.string.ipc_cloud_delete),
                    mContext.getString(R.string.cancel), new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            mModel.deleteSelectCloudData(isAllDay, mSelectStartTime, mSelectEndTime);
                            mView.showProgress(mContext.getString(R.string.ipc_cloud_delete));
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }
                    });
            // The null check guards the dismiss listener and the explicit show.
            if (deleteDialog != null) {
                deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Only a whole-day delete hides the time-bar selection when the dialog
                        // closes, whether it was confirmed or cancelled.
                        if (isAllDay) {
                            mView.showTimeBarSelectView(false);
                        }
                    }
                });
                deleteDialog.show();
            }
        }
    }

    private void initCloudCamera() {
        mModel.initCloudCamera();
    }

    /**
     * Creates the calendar once and puts it in the device's time zone, so that its day strings
     * line up with the day strings of the cloud day list.
     */
    private void initCalendar(Context context, int type) {
        calendarManager = new CalendarManager(context, type);
        calendarManager.setTimeZone(TimeZoneUtils.getTimeZone(context, getDeviceTimezoneId(mDevId)));
        calendarManager.resetSelectCurrentDay();
        calendarManager.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean isClickable, int chooseType, int selectedNumber) {
                boolean isDismiss = false;
                // chooseType 0 marks a choice that also closes the calendar.
                if (chooseType == 0) {
                    isDismiss = true;
                }
                // A choice that would close the calendar but is reported clickable returns here
                // without changing the selection or loading data.
                if (isClickable && isDismiss) {
                    return;
                }
                // The selection is moved first, so that getChooseDayString returns the new day for
                // the lookup.
                calendarManager.setCurrentSelectedDay(year, month, day);
                chooseCalenderData(calendarManager.getChooseDayString());
                if (isDismiss) {
                    calendarManager.dismiss();
                }
            }
        });
        calendarManager.setOnCalenderShiftListener(new CalendarManager.OnCalenderOperateListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void onPreMonthClick(int year, int month) {
            }

            @Override
            public void onNextMonthClick(int year, int month) {
            }

            // Today's data is loaded without moving the calendar's selected day and without
            // dismissing it.
            @Override
            public void onTodayClick() {
                chooseCalenderData(calendarManager.getTodayString());

            }
        });

    }


    /**
     * 设置当前选中的云存储日期
     *
     * @param chooseDay
     */
    private void chooseCalenderData(String chooseDay) {
        List<CloudDayBean> cloudDays = getCloudDays();
        for (int i = 0; i < cloudDays.size(); i++) {
            if (cloudDays.get(i).getYearAndMonthAndDay().equals(chooseDay)) {
                selectCloudDay(cloudDays.get(i));
                mView.setSelectDayView(i);
                break;
            }
        }
    }

    /**
     * Playback is resumed only if the user did not pause, a waiting time piece exists and the play
     * state is not 5. resumeVideo uses the same guard.
     */
    public void onResume() {
        mModel.onResume();
        if (!mModel.isClickPause() && mModel.getWaitingTimePiece() != null && 5 != mModel.getPlayState()) {
            mModel.resumePlayCloudVideo();
        }
    }

    /**
     * The order is: stop any recording, close open dialogs, then either cancel a running download
     * or hide the selection bar and progress directly. When a download is cancelled, the bar and
     * progress are hidden later by handleCancelDownload.
     */
    public void onPause() {
        mModel.onPause();
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        if (mModel.isDownloading()) {
            cancelDownload();
        } else {
            mView.showTimeBarSelectView(false, false);
            mView.dismissProgress();
        }
    }

    /**
     * Removing every pending message also drops the delayed 2096 and 7105 messages, so they cannot
     * reach the view after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.stopPlayCloudVideo();
        mModel.onDestroy();
        mHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Stops an active local recording before leaving.
     */
    public void onBackPressed() {
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
    }

    /**
     * With null data, playback continues from the model's current timestamp if it lies in the
     * selected day; otherwise the whole day is reloaded. With a piece, the start is its play time,
     * or its start time when the play time is 0. For example, playTime 0 and start 1000 give 1000.
     * A start outside the day clears the pieces and only moves the ruler.
     */
    public void playByTimePieceData(TimePieceBean data) {
        if (data == null) {
            mView.showVideoLoading(1, R.string.ipc_status_stream);
            mView.allControllerBtnEnableState(false);
            int startTime = -1;
            // The model timestamp is in seconds and is narrowed to int for the day-range check.
            startTime = (int) mModel.getCurrentPlayTimestamp();
            if (startTime > 0 && isBelongSelectDay(startTime)) {
                // An end time of 0 is passed when resuming from a timestamp rather than from a
                // piece.
                mModel.playCloudDataWithStartTime(startTime, 0, false);
            } else {
                getSelectDayCloudTimes(mModel.getCurrentCloudBean());
            }

        } else {
            int startTime = -1;
            if (data.getPlayTime() == 0) {
                startTime = data.getStartTime();
            } else {
                startTime = data.getPlayTime();
            }
            if (isBelongSelectDay(startTime)) {
                mView.showVideoLoading(1, R.string.ipc_status_stream);
                mView.allControllerBtnEnableState(false);
                mModel.playCloudDataWithStartTime(startTime, data.getEndTime(), false);
            } else {
                mView.clearTimeViewPieceData();
                // The ruler takes milliseconds, so the seconds timestamp is multiplied by 1000.
                mView.updateTimerRulerCurrentTime(mModel.getCurrentPlayTimestamp() * 1000);
            }
        }
    }

    /**
     * Loads one day. Null is ignored. Any recording is stopped first. The current cloud bean is
     * set before the requests, so isBelongSelectDay checks against the new day when results
     * arrive.
     */
    public void getSelectDayCloudTimes(CloudDayBean data) {
        if (data == null) {
            return;
        }
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
        mView.showVideoLoading(1, R.string.ipc_status_stream);
        mView.allControllerBtnEnableState(false);
        mView.initCloudTimerBar(data);
        mModel.setCurrentCloudBean(data);
        // The timeline request ends one second before the day end, while the motion request uses
        // the day end itself. For a day ending at E, the timeline covers up to E-1.
        getTimeLineInfo(data.getCurrentStartDayTime(), data.getCurrentDayEndTime() - 1);
        getMotionDetectByRange(data.getCurrentStartDayTime(), data.getCurrentDayEndTime());
        //刷新界面
        mView.updateDayListView();
    }

    private void getTimeLineInfo(long start, long end) {
        mModel.getTimeLineInfo(start, end);

    }

    private void getMotionDetectByRange(long startTime, long endTime) {
        mModel.getMotionDetectByRange(startTime, endTime);
    }

    /**
     * Each model result code is routed to its handler. Codes 7105 and 2096 are also posted by this
     * class with a delay. Codes not listed are ignored here, and super.handleMessage is called for
     * every message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2072:
                handleCloudDayList(msg);
                break;
            case 2074:
                handleCloudTimeLineList(msg);
                break;
            case 2073:
                handleCloudTimeRangList(msg);
                break;
            case 2075:
                handleConfig();
                break;
            case 2076:
                handleCloudPlay(msg);
                break;
            case 2077:
                handleCloudPause(msg);
                break;
            case 2078:
                handleCloudResume(msg);
                break;
            case 2079:
                handleCloudPlayStop(msg);
                break;
            case 2080:
                handleCloudVideoInfo(msg);
                break;
            case 2200:
                handleDownload(msg);
                break;
            case 2201:
                handleDownloadProgress(msg);
                break;
            case 2202:
                handleDownloadFinished(msg);
                break;
            case 2203:
                handleCancelDownload(msg);
                break;
            case 2210:
                handleDelete(msg);
                break;
            case 2092:
                handleGotoHybrid(msg);
                break;
            case 2100:
                handleCloudStorageState(msg);
                break;
            case 7105:
                mView.disMissCloudTip();
                break;

            case 2017:
                handleMsgSnapShot(msg);
                break;
            case 2020:
                handleRecordOver(msg);
                break;
            case 2019:
                handleRecordBegin();
                break;
            case 2018:
                handleRecordFail();
                break;
            case 2096:
                handleDismissPhoto();
                break;
            case 2024:
                handleMute(msg);
                break;
            case 2211:
                handleSpeedPlay(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleDismissPhoto() {
        mView.dismissPhoto();
    }

    public long getCurrentPlayTimestamp() {
        return mModel.getCurrentPlayTimestamp();
    }

    /**
     * On arg1 0, obj is a URL that is opened through the router with the application context. Any
     * other result shows a no-network toast.
     */
    private void handleGotoHybrid(Message msg) {
        if (msg.arg1 == 0) {
            String url = (String) msg.obj;
            UrlRouter.execute(AppUtils.getContext(), url);
        } else {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.voice_nonetwork));
        }
    }

    /**
     * On success, playback stops without a callback, the selection bar is hidden and the day list
     * is reloaded with the last accepted status. On failure, obj supplies the dialog text. A
     * confirm dialog is shown in both cases.
     */
    private void handleDelete(Message msg) {
        mView.dismissProgress();
        String title, info;
        if (msg.arg1 == 0) {
            mModel.stopPlayCloudVideoWithoutCall();
            mView.showTimeBarSelectView(false, false);
            mModel.getCloudStorageDayList(servedDataStatus);
            title = mContext.getString(R.string.ipc_cloud_delete_success);
            info = mContext.getString(R.string.ipc_cloud_delete_complete_message);
        } else {
            title = mContext.getString(R.string.ipc_cloud_delete_failure);
            info = (String) msg.obj;
        }
        FamilyDialogUtils.showConfirmDialog(mContext, title, info,
                mContext.getString(R.string.ipc_confirm_sure), null);
    }

    /**
     * multiple is synced from the model before the result is checked, so later toggles start from
     * the model's value even when the speed change failed.
     */
    private void handleSpeedPlay(Message msg) {
        multiple = mModel.getLastMultiple();
        if (msg.arg1 == 0) {
            mView.showSpeedPlayView(multiple);
        } else {
            mView.showToast(R.string.fail, 1);
        }
    }

    /**
     * On success, obj is unboxed to an int mute value. A null obj is ignored.
     */
    private void handleMute(Message msg) {
        if (msg.arg1 == 0) {
            Object obj = msg.obj;
            if (obj != null) {
                int mute = (int) obj;
                mView.muteView(mute);
            }
        } else {
            mView.showToast(R.string.fail, 1);
        }
    }

    private void handleRecordFail() {
        mView.stopRecordRefresh();
        mView.showToast(R.string.fail, 1);
        mView.otherControllerBtnEableState(true);
    }

    /**
     * Acts only when the storage permission check passes. It toggles recording, and the result
     * comes back through the record begin, over and fail handlers.
     */
    public void handleRecordClick() {
        if (PermissionChecker.requestPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", 10,
                R.string.pps_open_storage)) {
            if (mModel.isRecording()) {
                mModel.stopCloudRecordLocalMP4();
            } else {
                mModel.startCloudRecordLocalMP4();
            }
        }
    }

    /**
     * The other controller buttons stay disabled while a recording runs. handleRecordOver and
     * handleRecordFail enable them again.
     */
    private void handleRecordBegin() {
        mView.startRecordRefresh();
        mView.otherControllerBtnEableState(false);
    }

    /**
     * The other buttons are enabled again only in play state 3. On success, obj is the saved file
     * path and is shown as a photo preview.
     */
    private void handleRecordOver(Message msg) {
        mView.stopRecordRefresh();
        if (mModel.getPlayState() == 3) {
            mView.otherControllerBtnEableState(true);
        }
        if (msg.arg1 == 0) {
            String filePath = (String) msg.obj;
            mView.startVideoSnapshot();
            mView.showPhoto(filePath, mContext.getResources().getString(R.string.ipc_video_saved_tips_android));
        } else {
            mView.showToast(R.string.ipc_errmsg_record_failed, 1);
        }
    }

    /**
     * On success, obj is the snapshot file path shown in the photo preview. Otherwise a failure
     * toast is shown.
     */
    private void handleMsgSnapShot(Message msg) {
        if (msg.arg1 == 0) {
            String snapshot = (String) msg.obj;
            mView.showPhoto(snapshot, mContext.getResources().getString(R.string.ipc_screenshot_saved_tips_android));
        } else {
            mView.showToast(R.string.fail, 1);
        }

    }

    public void generateMonitor(Object monitor) {
        mModel.generateMonitor(monitor);
    }

    public boolean isRecording() {
        return mModel != null && mModel.isRecording();
    }

    /**
     * Plays a motion range with the flag set to true, unlike the timeline paths, which pass false.
     */
    public void playByTimeRangeData(TimeRangeBean timeRangeBean) {
        mView.showVideoLoading(1, R.string.ipc_status_stream);
        mView.allControllerBtnEnableState(false);
        mModel.playCloudDataWithStartTime(timeRangeBean.getStartTime(), timeRangeBean.getEndTime(), true);
    }


    /**
     * obj is an int status. Only 10010 and 10011 are stored and lead to a day-list request; any
     * other status goes to the no-data view.
     */
    private void handleCloudStorageState(Message msg) {
        int status = (int) msg.obj;
        if (status == 10010 || status == 10011) {
            servedDataStatus = status;
            //请求云存储日期
            mModel.getCloudStorageDayList(status);
        } else {
            // 没有云存储数据时，刷新当前界面
            mView.showNoCloudDataView(status);
        }

    }

    private void handleCloudResume(Message msg) {
        mView.videoOnResume();
        mModel.setResumeMute();
    }


    /**
     * On failure, error code -20002 selects the video-not-found message and every other code
     * selects the network message.
     */
    private void handleDownload(Message msg) {
        if (msg.arg1 == 0) {
            mView.showDownloadStart();
        } else {
            int errCode = (int) msg.obj;
            FamilyDialogUtils.showConfirmDialog(mContext, mContext.getString(R.string.ipc_cloud_download_failed),
                    errCode == -20002 ? mContext.getString(R.string.ipc_errmsg_cdf_cant_found_video) : mContext.getString(R.string.ipc_errmsg_cdf_network),
                    mContext.getString(R.string.ipc_confirm_sure), null);
        }
    }

    private void handleDownloadProgress(Message msg) {
        int progress = (int) msg.obj;
        mView.showDownloadProgress(progress);

    }


    /**
     * On success, a dialog offers to open the local album with the current theme, and the
     * selection bar is hidden. On failure, -20002 selects the not-found message and any other code
     * the network message.
     */
    private void handleDownloadFinished(Message msg) {
        mView.dismissProgress();
        if (msg.arg1 == 0) {
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                    mContext.getString(R.string.ipc_cloud_download_complete),
                    mContext.getString(R.string.ipc_cloud_download_complete_body),
                    mContext.getString(R.string.ipc_cloud_download_check_now),
                    mContext.getString(R.string.cancel),
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            UrlRouterUtils.gotoLocalVideoPhoto(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }
                    })
                    .show();
            mView.showTimeBarSelectView(false);
        } else {
            int errCode = (int) msg.obj;
            FamilyDialogUtils.showConfirmDialog(mContext, mContext.getString(R.string.ipc_cloud_download_failed),
                    errCode == -20002 ? mContext.getString(R.string.ipc_errmsg_cdf_cant_found_video) : mContext.getString(R.string.ipc_errmsg_cdf_network),
                    mContext.getString(R.string.ipc_confirm_sure), null);
        }
    }

    /**
     * Does nothing in play states 4 and 5. It passes false to the pause call, whereas
     * videoViewClick and pauseOrResumeVideo pass true.
     */
    public void pauseVideo() {
        if (mModel.getPlayState() != 4 &&
                mModel.getPlayState() != 5) {
            mModel.pausePlayCloudVideo(false);
            mModel.setPauseMute();
        }
    }

    /**
     * Same guard as onResume, but without calling the model's onResume.
     */
    public void resumeVideo() {
        if (!mModel.isClickPause() && mModel.getWaitingTimePiece() != null && 5 != mModel.getPlayState()) {
            mModel.resumePlayCloudVideo();
        }
    }

    /**
     * Ignored while recording. In landscape a tap toggles the toolbar; in portrait it pauses and
     * shows the play button only in play state 3.
     */
    public void videoViewClick() {
        if (mModel.isRecording()) return;
        if (!isPortrait) {
            mView.screenToolBarShow(!mView.isScreenOperatorVisible());
        } else {
            if (getPlayState() == 3) {
                mModel.pausePlayCloudVideo(true);
                mView.showPlayBtn(true);
            }
        }
    }

    /**
     * The snapshot result arrives later through handleMsgSnapShot.
     */
    public void snapshotClick() {
        if (PermissionChecker.requestPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", 10,
                R.string.pps_open_storage)) {
            mModel.snapshot();
            mView.startSnapshot();
        }
    }

    public int getSdkProvider() {
        return mModel.getSdkProvider();
    }

    public void setMuteValue() {
        mModel.setMuteValue();
    }

    /**
     * Posts 2096 after delay milliseconds to hide the photo preview. dismissPhotoHandle removes
     * it.
     */
    public void dismissPhotoDelay(int delay) {
        mHandler.sendEmptyMessageDelayed(2096, delay);

    }

    public void onConfigurationChanged(Configuration newConfig) {
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        mView.screenViewConfigurationChanged(isPortrait);
    }


    /**
     * Restarts the loading chain from the storage-state request.
     */
    public void retry() {
        mModel.getCloudStorageState();
    }

    /**
     * Ignored in play state 1 or while a motion request is pending. Otherwise it resets the play
     * timestamp to -1 and clears the waiting piece, so loading the new day does not resume at a
     * position from the old day.
     */
    public void selectCloudDay(CloudDayBean cloudDayBean) {
        if (mModel.getPlayState() == 1 || mModel.isRequestMotionDetect()) {

        } else {
            mModel.stopPlayCloudVideoWithoutCall();
            mView.updateSelectDayView(cloudDayBean);
            setTimeRangeBeanStartTime(-1);
            mModel.setWaitingTimePiece(null);
            getSelectDayCloudTimes(cloudDayBean);
        }
    }

    /**
     * Converts milliseconds to seconds and shows the preview of the first range that contains the
     * time, both ends included. For example, 125400 ms becomes 125 s, which matches a range
     * 100–130. If no range matches, the bubble is hidden.
     */
    public void findPlayPreview(long mPlayTime) {
        List<TimeRangeBean> list = getTimeRangeList();
        int time = (int) (mPlayTime / 1000);
        for (TimeRangeBean it : list) {
            if (it.getStartTime() <= time && time <= it.getEndTime()) {
                mView.showPlayPreviewBubble(it.getV(), it.getSnapshotUrl(), getEncryptKey());
                return;
            }
        }
        mView.notShowPlayPreviewBubble();
    }

    public List<TimeRangeBean> getTimeRangeList() {
        return mModel.getmTimeRangeList();
    }

    public List<CloudDayBean> getCloudDays() {
        return mModel.getCloudStorageDays();
    }

    /**
     * Writes the model's current play timestamp. Passing -1 makes the later day-range checks fail,
     * so playback does not resume from a stored position.
     */
    public void setTimeRangeBeanStartTime(int playTime) {
        mModel.setCurrentPlayTimestamp(playTime);
    }


    public boolean isPortrait() {
        return isPortrait;
    }


    public void showFullScreen() {
        mView.screenToolBarShow(!mView.isScreenOperatorVisible());
    }

    public String getEncryptKey() {
        return mModel.getEncryptKey();
    }

    /**
     * Any value other than 1 goes back to 1, including a value synced from the model in
     * handleSpeedPlay. For example, multiple 2 becomes 1.
     */
    public void setPlayCloudDataSpeed() {
        //在 1 倍速和 3 倍速之间切换
        if (multiple == 1) {
            multiple = 3;
        } else {
            multiple = 1;
        }
        mModel.setPlayCloudDataSpeed(multiple);
    }

    /**
     * Pauses only in play state 3. Any other state calls resume without the guard that resumeVideo
     * uses.
     */
    public void pauseOrResumeVideo() {
        if (mModel.getPlayState() == 3) {
            mModel.pausePlayCloudVideo(true);
        } else {
            mModel.resumePlayCloudVideo();
        }
    }

    /**
     * Result of cancelDownload, which onPause also triggers.
     */
    private void handleCancelDownload(Message msg) {
        mView.showTimeBarSelectView(false);
        mView.dismissProgress();
    }

    public void cancelDownload() {
        mModel.stopCloudDataDownload();
    }

    /**
     * Restarts playback from the current timestamp when it lies in the selected day, otherwise
     * from -1. The end is always -1.
     */
    private void handleConfig() {
        int startTime = -1;
        startTime = (int) mModel.getCurrentPlayTimestamp();
        if (!isBelongSelectDay(startTime)) {
            startTime = -1;
        }
        mModel.playCloudDataWithStartTime(startTime, -1, false);
    }

    private void handleCloudPause(Message msg) {
        if (msg.arg1 == 0) {
            mView.videoOnPause();
        }
    }

    /**
     * On success, loading ends, the controls are enabled and the stored speed is applied again, so
     * a chosen speed carries over to each new play start. On failure, the controls are disabled.
     */
    private void handleCloudPlay(Message msg) {
        if (msg.arg1 == 0) {
            mView.showVideoLoading(2, R.string.ipc_status_stream);
            mView.videoOnResume();
            mView.allControllerBtnEnableState(true);
            if (isDefaultStatus) {
                setMuteValue();
                isDefaultStatus = false;
            }
            mModel.setPlayCloudDataSpeed(multiple);
        } else {
            mView.videoOnPause();
            mView.showVideoLoading(3, R.string.ipc_status_stream_failed);
            mView.allControllerBtnEnableState(false);
        }
    }

    /**
     * arg1 0 shows the motion ranges, 1 is treated as a stream failure, and any other code shows
     * the empty-range view.
     */
    private void handleCloudTimeRangList(Message msg) {
        int error = msg.arg1;
        if (error == 0) {
            //移动侦测数据列表
            mView.updateTimeRangeListView(mModel.getmTimeRangeList(), getEncryptKey());
        } else if (1 == error) {
            mView.showVideoLoading(3, R.string.ipc_status_stream_failed);
            mView.allControllerBtnEnableState(false);
        } else {
            mView.showTimeRangNull();
            mView.allControllerBtnEnableState(false);
        }
    }

    /**
     * The local servedDataStatus hides the field, so the field is not updated here. The last day
     * is chosen by default. If a play timestamp exists, it is formatted as yyyy-MM-dd in the
     * device zone and matched against each upload day. With three days and a timestamp on the
     * second day, index 1 is chosen. The camera is initialised before that day's data is loaded.
     */
    private void handleCloudDayList(Message msg) {
        int servedDataStatus = (int) msg.obj;
        mView.showNoCloudDataView(servedDataStatus);
        // 需要判断cloudBeanList是否为空
        List<CloudDayBean> cloudBeanList = getCloudDays();
        if (cloudBeanList != null && cloudBeanList.size() > 0) {
            //默认选中最后一天
            int firstPlayTime = cloudBeanList.size() - 1;

            //如果有播放时间，定位到云存储日期列表中的对应日期
            long getFirstPlayTime = mModel.getCurrentPlayTimestamp();
            if (getFirstPlayTime > 0) {
                String playTimeStr = DateUtils.parseDateToString(getFirstPlayTime * 1000, "yyyy-MM-dd", TimeZoneUtils.getTimeZone(mContext, getDeviceTimezoneId(mDevId)));
                for (int i = 0; i < cloudBeanList.size(); i++) {
                    if (cloudBeanList.get(i).getUploadDay().equals(playTimeStr)) {
                        firstPlayTime = i;
                        break;
                    }
                }
            }
            mModel.setCurrentCloudBean(cloudBeanList.get(firstPlayTime));
            //更新ui
            mView.updateDayListView();
            //显示选择的日期
            mView.setSelectDayView(firstPlayTime);

            //初始化
            initCloudCamera();
            //获取该日期的时间段
            getSelectDayCloudTimes(cloudBeanList.get(firstPlayTime));
        }
    }

    public String getDeviceTimezoneId(String devId) {
        return DeviceInfoUtils.getDeviceTimezoneId(devId);
    }

    /**
     * arg1 0 shows the end-of-video state; any other result shows a stream failure. A running
     * recording is stopped in both cases.
     */
    private void handleCloudPlayStop(Message msg) {
        if (msg.arg1 == 0) {
            mView.errorCameraCloudLiveUI(R.string.ipc_video_end);
        } else {
            mView.showVideoLoading(3, R.string.ipc_status_cloudstorage_stream_failed);
            mView.allControllerBtnEnableState(false);
        }
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }

    }

    /**
     * obj holds the current play time in seconds, which is converted to milliseconds for the
     * ruler.
     */
    private void handleCloudVideoInfo(Message msg) {
        if (msg.arg1 == 0) {
            long timestamp = ObjectUtils.getLong(msg.obj);
            mView.updateTimerRulerCurrentTime(timestamp * 1000);
        } else {
            mView.showVideoLoading(3, R.string.ipc_status_cloudstorage_stream_failed);
            mView.allControllerBtnEnableState(false);
        }
    }

    /**
     * On success, a null piece means the day has no data: loading shows the no-data state and the
     * ruler is drawn at 0. Otherwise the ruler is drawn at the piece's start in milliseconds.
     */
    private void handleCloudTimeLineList(Message msg) {
        //时间轴片段数据
        if (msg.arg1 == 0) {
            TimePieceBean data = (TimePieceBean) msg.obj;
            if (data == null) {
                mView.showVideoLoading(4, R.string.ipc_cloudstorage_no_data);
                mView.allControllerBtnEnableState(false);
                mView.updateTimerRuler(mModel.getmTimePieceList(), 0);
            } else {
                long playTime = data.getStartTimeInMillisecond();
                mView.updateTimerRuler(mModel.getmTimePieceList(), playTime);
            }
        } else {
            mView.showVideoLoading(3, R.string.ipc_status_stream_failed);
            mView.allControllerBtnEnableState(false);
        }

    }


    /**
     * Posts 7105 after 6000 ms, and handleMessage then hides the expired-cloud tip.
     */
    public void dismissDelayedExpiredCloudTip() {
        mHandler.sendEmptyMessageDelayed(7105, 6 * 1000);
    }


    /**
     * Without an active recording, onStop runs immediately. Otherwise a dialog asks the user:
     * confirm stops the recording and reports onStop, cancel clears the piece data and reports
     * onContinue. Closing the dialog also reports onContinue.
     */
    public void checkRecordingAction(final RecordCallback callback) {
        if (mModel.isRecording()) {
            Dialog dialog = FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                    mContext.getString(R.string.point_out),
                    mContext.getString(R.string.pps_video_shift_tip),
                    mContext.getString(R.string.Confirm),
                    mContext.getString(R.string.cancel),
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            mModel.stopCloudRecordLocalMP4();
                            callback.onStop();
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            mView.clearTimeViewPieceData();
                            callback.onContinue();
                            return true;
                        }
                    });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onContinue();
                }
            });
            dialog.show();
        } else {
            callback.onStop();
        }
    }

    public int getPlayState() {
        return mModel.getPlayState();
    }

    /**
     * Snaps a selection in seconds to whole time pieces before asking to delete. The first piece
     * ending at or after the start moves the start to that piece's start. The end grows piece by
     * piece. Example with pieces 100–200 and 300–400: selection 150–350 becomes 100–400, and
     * 150–250 becomes 100–200. For 210–250, the start becomes 300 and the end stays 0, so the
     * private overload shows only its informational dialog.
     */
    public void deleteSelect(long mSelectStartTime, long mSelectEndTime) {
        List<TimePieceBean> timePieceBeanList = mModel.getmTimePieceList();
        long end = 0;
        if (timePieceBeanList != null) {
            int size = timePieceBeanList.size();
            boolean findStart = false;
            for (int i = 0; i < size; i++) {
                TimePieceBean bean = timePieceBeanList.get(i);
                if (mSelectStartTime <= bean.getEndTime()) {
                    if (!findStart) {
                        if (mSelectStartTime <= bean.getEndTime()) {
                            findStart = true;
                            mSelectStartTime = bean.getStartTime();
                        }
                    }
                    if (mSelectEndTime <= bean.getStartTime()) {
                        deleteSelect(mSelectStartTime, end, false);
                        return;
                    } else if (mSelectEndTime <= bean.getEndTime()) {
                        end = bean.getEndTime();
                        deleteSelect(mSelectStartTime, end, false);
                        return;
                    }
                    end = bean.getEndTime();
                }
            }
        }
        // Reached when no piece ends at or after the selected end, or when there are no pieces.
        // The selected end is then used unchanged.
        end = mSelectEndTime;
        // 需要把最后的结束时间放到结尾
        deleteSelect(mSelectStartTime, end, false);
    }

    /**
     * Both bounds are inclusive. Without a current day, the result is false.
     */
    private boolean isBelongSelectDay(int time) {
        CloudDayBean cloudDayBean = mModel.getCurrentCloudBean();
        return cloudDayBean != null && time >= cloudDayBean.getCurrentStartDayTime() && time <= cloudDayBean.getCurrentDayEndTime();
    }

    /**
     * The storage permission is checked only after confirm. If it is denied, no download starts
     * but the dialog still closes. Cancel hides the selection bar.
     */
    public void downloadSelect(final long mSelectStartTime, final long mSelectEndTime) {
        downloadDialog = FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                mContext.getString(R.string.ipc_cloud_download_start),
                mContext.getString(R.string.ipc_cloud_download_start_body),
                mContext.getString(R.string.Confirm), mContext.getString(R.string.cancel),
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        if (PermissionChecker.requestPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", 10,
                                R.string.pps_open_storage)) {
                            mView.showDownloadProgress(0);
                            mModel.startCloudDataDownload(mSelectStartTime, mSelectEndTime);
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        mView.showTimeBarSelectView(false);
                        return true;
                    }
                });
        downloadDialog.show();
    }

    public void dismissPhotoHandle() {
        mHandler.removeMessages(2096);
    }

    /**
     * Deletes the whole currently selected day, using its bounds with the all-day flag set.
     */
    public void deleteToday() {
        CloudDayBean cloudDayBean = mModel.getCurrentCloudBean();
        if (cloudDayBean != null) {
            deleteSelect(cloudDayBean.getCurrentStartDayTime(), cloudDayBean.getCurrentDayEndTime(), true);
        }
    }

    /**
     * Groups day strings under their year-month key and skips days with an empty key. Duplicate
     * days are kept in list order.
     */
    private Map<String, List<String>> changeCloudDays2DayMap(List<CloudDayBean> cloudDays) {
        Map<String, List<String>> dayMap = new HashMap<>();
        for (CloudDayBean day : cloudDays) {
            String yearAndMonth = day.getYearAndMonth();
            if (TextUtils.isEmpty(yearAndMonth)) continue;
            if (dayMap.containsKey(yearAndMonth)) {
                dayMap.get(yearAndMonth).add(day.getDay());
            } else {
                List<String> date = new ArrayList<>();
                date.add(day.getDay());
                dayMap.put(yearAndMonth, date);
            }
        }
        return dayMap;
    }

    /**
     * The calendar is created on first use with the given type, and later calls reuse it. A parse
     * failure of the stored year, month or day is ignored, which leaves the calendar's previous
     * selection in place. Usable days are added only on the onStop path, that is, when no
     * recording runs or after the user stops it.
     */
    public void calendarManagerShow(Context context, int light) {
        //播放状态为 1 或正在请求移动侦测数据时不显示日历
        if (mModel.getPlayState() == 1 || mModel.isRequestMotionDetect()) {
            return;
        }
        if (calendarManager == null) {
            initCalendar(context, light);
        }
        CloudDayBean currentCloudBean = mModel.getCurrentCloudBean();
        if (currentCloudBean != null) {
            try {
                int year = Integer.parseInt(currentCloudBean.getYear());
                int month = Integer.parseInt(currentCloudBean.getMonth());
                int day = Integer.parseInt(currentCloudBean.getDay());
                calendarManager.setCurrentSelectedDay(year, month, day);
            } catch (Exception e) {

            }
        }
        checkRecordingAction(new RecordCallback() {
            @Override
            public void onStop() {
                // The day map is built from the cloud day list only while the cache is empty.
                if (dayMap == null || dayMap.size() == 0) {
                    dayMap = changeCloudDays2DayMap(getCloudDays());
                }
                if (dayMap.size() != 0) {
                    calendarManager.setQuery(false);
                    calendarManager.addUsableDays(dayMap);
                }
            }

            @Override
            public void onContinue() {

            }
        });

    }


    /**
     * Builds a configuration whose only orientation field reflects the fullscreen flag and passes
     * it to onConfigurationChanged.
     */
    @Override
    public void fakeConfigurationChanged(boolean isFullscreen) {
        Configuration configuration = new Configuration();
        configuration.orientation = (isFullscreen) ?
                Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        onConfigurationChanged(configuration);
    }

}
