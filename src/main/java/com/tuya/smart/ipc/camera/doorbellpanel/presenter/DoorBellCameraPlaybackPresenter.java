/*
 * Drives a doorbell camera's recorded-video playback screen. It turns calendar taps, lifecycle
 * calls and SD-card state into requests to a playback model, and turns the model's numbered
 * handler messages into view updates. A CalendarManager holds the current and chosen day. Picking
 * a day asks the model for that day's time pieces. Changing month marks days that have recordings,
 * either from the model's cached day map or through a new query. Orientation changes set the
 * full-screen flag, which controls an auto-hiding toolbar.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.Calendar;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.camera.doorbellpanel.model.DoorBellCameraPlaybackModel;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellCameraPlaybackModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraPlaybackView;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.List;
import java.util.Map;

public class DoorBellCameraPlaybackPresenter extends BasePresenter {
    /**
     * Time in milliseconds that the full-screen toolbar stays visible before the hide message
     * fires.
     */
    private static final int MESSAGE_DELAY_LONG = 3000;
    /**
     * Unlike the other codes in handleMessage, this one is posted only by this presenter, to hide
     * the toolbar.
     */
    private static final int MSG_HIDE_SCREEN_OPERATE = 9012;
    private static final String TAG = "DoorBellCameraPlaybackPresenter";
    private IDoorBellCameraPlaybackModel mModel;
    private IDoorBellCameraPlaybackView mView;
    private CalendarManager calendarManager;
    private Context mContext;
    /**
     * Set only inside the runnable posted by onConfigurationChanged, so it changes one handler
     * turn after the configuration call.
     */
    private boolean mIsAllScreen = false;
    /**
     * Only days that are not overdue are selected and loaded. An overdue tap leaves the previous
     * selection and its day text unchanged.
     */
    private Calendar.OnChooseListener mOnChooseListener = new Calendar.OnChooseListener() {
        @Override
        public void onSingleChoose(int year, int mouth, int day, boolean isOverdue, int index, int extra) {
            L.d(TAG, "onSingleChoosee year:" + year + " month" + mouth + " day " + day + " overdue " + isOverdue);
            if (!isOverdue) {
                calendarManager.setCurrentSelectedDay(year, mouth, day);
                mView.updateDayText(calendarManager.getChooseDayString2());
                chooseCalenderData(year, mouth, day);
            }
        }
    };
    private CalendarManager.OnCalenderOperateListener mOnCalenderOperateListener = new CalendarManager.OnCalenderOperateListener() {
        @Override
        public void onTodayClick() {
            // Resets the selection to the calendar's current date and loads its records, just as
            // tapping that day would.
            calendarManager.setCurrentSelectedDay(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay());
            mView.updateDayText(calendarManager.getChooseDayString2());
            chooseCalenderData(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay());
        }

        @Override
        public void onPreMonthClick(int year, int month) {
            // Marks a query as pending. It is cleared by setQuery(false) on a cache hit in
            // queryCalendData or when message 2035 arrives.
            calendarManager.setQuery(true);
            queryCalendData(year, month);
        }

        @Override
        public void onNextMonthClick(int year, int month) {
            calendarManager.setQuery(true);
            queryCalendData(year, month);
        }

        @Override
        public void cancel() {
        }
    };


    public DoorBellCameraPlaybackPresenter(Context context, String devId, IDoorBellCameraPlaybackView view) {
        super(context);
        mView = view;
        // The model is given this presenter's handler, and that handler is where the message codes
        // below arrive.
        mModel = new DoorBellCameraPlaybackModel(context, mHandler, devId);
        mContext = context;
        calendarManager = new CalendarManager(context);
        calendarManager.setOnChooseListener(mOnChooseListener);
        calendarManager.setOnCalenderShiftListener(mOnCalenderOperateListener);
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    public String getCurrentDayString() {
        return calendarManager.getTodayString2();
    }

    public boolean isPortrait() {
        return !mIsAllScreen;
    }

    public void mute() {
        mModel.mute();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // message codes are sent by the playback model
        switch (msg.what) {
            case MSG_HIDE_SCREEN_OPERATE: {
                mView.screenToolBarShow(false);
                break;
            }
            // The usable days are read again from the model's whole cached map, not from msg, and
            // the pending-query flag is dropped.
            case 2035:
                calendarManager.setQuery(false);
                calendarManager.addUsableDays(mModel.getDataDaysMapCache());
                break;
            case 2024:
                muteCallback(msg);
                break;
            case 2045:
                backDataByDayCallbackSucc(msg);
                break;
            case 2046:
                backDataByDayCallbackFailed();
                break;
            case 2105:
                backDataByDayCallbackEmpty();
                break;
            case 2025:
                handleVideoPlayBack();
                break;
            case 2052:
            case 2080:
                mView.startVideoLoading(1, R.string.no_data);
                break;
            case 2040:
                mView.showPlaybackOver();
                break;
            case 2033:
                // When still connected, loads the records for the calendar's current date, not the
                // selected day. Otherwise the load-failed text is shown.
                if (mModel.isConnect()) {
                    mModel.backDataInquiryByDay(
                            calendarManager.getCurYear(),
                            calendarManager.getCurMonth(),
                            calendarManager.getCurDay()
                    );
                } else {
                    mView.showNoplaybackUI(mContext.getResources().getString(R.string.ipc_errormsg_data_load_failed), false);
                }
                break;
            default:
                break;
        }
        // Every message, handled here or not, also reaches the base presenter.
        return super.handleMessage(msg);
    }

    private void handleVideoPlayBack() {
        mView.showPlaybackStart();
        mModel.getMuteValue();
    }

    private void muteCallback(Message msg) {
        // Button state: arg1 of 0 with obj 1 gives 2, and arg1 of 0 with any other obj gives 1.
        // Any non-zero arg1 also gives 1. When arg1 is 0, obj is unboxed, so it must then be an
        // Integer.
        int result = 0;
        if (msg.arg1 == 0) {
            int voiceFlag = (int) msg.obj;
            if (voiceFlag == 1) {
                result = 2;
            } else {
                result = 1;
            }
        } else {
            result = 1;
        }
        mView.setBtMuteStatus(result);
    }

    private void backDataByDayCallbackSucc(Message msg) {
        // The list is looked up by the model's current day key. The message's own contents are not
        // used.
        List<TimePieceBean> list = mModel.getPlaybackDataDayCache(mModel.getDayKey());
        mView.updatePlaybackTimeList(list);
        mView.showPlaybackUI();
    }

    private void backDataByDayCallbackEmpty() {
        mView.showNoplaybackUI(mContext.getResources().getString(R.string.ipc_playback_no_records_today), false);
    }

    private void backDataByDayCallbackFailed() {
        mView.showNoplaybackUI(mContext.getResources().getString(R.string.ipc_errormsg_data_load_failed), false);
    }


    public void onResume() {
        mModel.onResume();
        mModel.resumePlayback();
    }

    public void onPause() {
        // mute is called only when the model is not already muting, so playback is left muted on
        // pause either way.
        if (!mModel.isMuting()) {
            mModel.mute();
        }
        mModel.onPause();
        mModel.pausePlayback();
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        // Drops every pending message, including a scheduled toolbar hide, so none reach the view
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public int getSdkProvider() {
        return mModel.getSdkProvider();
    }

    public void videoViewClick() {
        // Taps in portrait do nothing. In full screen each tap toggles the toolbar and restarts
        // the three-second hide timer.
        if (mIsAllScreen) {
            mView.screenToolBarShow(!mView.isScreenOperatorVisible());
            mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, MESSAGE_DELAY_LONG);
        }

    }

    public void onConfigurationChanged(final Configuration newConfig) {
        // Posting defers the layout switch to the handler, after the message now running.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
                mIsAllScreen = !isPortrait;
                if (mIsAllScreen) {
                    mView.fullScreen();
                    // Entering full screen schedules the toolbar hide. Returning to portrait
                    // cancels any pending hide so it cannot fire there.
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, MESSAGE_DELAY_LONG);
                } else {
                    mView.portraitScreen();
                    mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
                }
            }
        });
    }


    public void generateMonitor(Object view) {
        mModel.generateCameraView(view);
    }

    public void calendManagerShow() {
        Map<String, List<String>> dateData = mModel.getDataDaysMapCache();
        // A null or empty cache fetches the calendar's current month. Otherwise cached days are
        // applied at once and the query flag is cleared.
        if (dateData == null || dateData.size() == 0) {
            mModel.getDataDaysMap(calendarManager.getCurYear(), calendarManager.getCurMonth());
        } else {
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(dateData);
        }
    }

    private void queryCalendData(int year, int month) {
        Map<String, List<String>> usableData = mModel.getDataDaysMapCache();
        String calenderYear = String.valueOf(year);
        String calenderMonth = "";
        // Builds the cache key as the year digits followed by a two-digit month, so month 3
        // appends "03" and month 11 appends "11".
        if (month < 10) {
            calenderMonth = calenderYear + 0 + String.valueOf(month);
        } else {
            calenderMonth = calenderYear + String.valueOf(month);
        }
        // A new fetch happens when the cache is empty or holds no days for this month. A month
        // with an empty day list is therefore queried again on each visit.
        if (usableData == null || usableData.size() == 0) {
            mModel.getDataDaysMap(year, month);
        } else {
            List<String> days = usableData.get(calenderMonth);
            if (days == null || days.size() == 0) {
                mModel.getDataDaysMap(year, month);
            } else {
                calendarManager.setQuery(false);
                calendarManager.addUsableDays(usableData);
            }
        }
    }

    public void checkDeviceStorage() {
        // stateSDCard is read again in each branch. Values 1, 2, 4 and 5 each lead to a different
        // view, and any other value leaves the view unchanged.
        if (1 == mModel.stateSDCard()) {
            mView.startVideoLoading(0, R.string.ipc_status_stream);
            if (mModel.isConnect()) {
                mModel.backDataInquiryByDay(
                        calendarManager.getCurYear(),
                        calendarManager.getCurMonth(),
                        calendarManager.getCurDay()
                );
            } else {
                // When disconnected only a connect is started, and no day query is made here.
                mModel.connect();
            }
        } else if (2 == mModel.stateSDCard()) {
            mView.showNoplaybackUI(mContext.getResources().getString(R.string.ipc_errmsg_record_play_failed), false);
            mView.showFormatSDCardDialog();
        } else if (4 == mModel.stateSDCard()) {
            mView.showNoplaybackUI(mContext.getResources().getString(R.string.ipc_status_sdcard_format), false);
        } else if (5 == mModel.stateSDCard()) {
            mView.showNoplaybackUI(mContext.getResources().getString(R.string.ipc_status_nosdcard), false);
        }
    }

    public void formatSDcard() {
        mModel.formatSDCard();
    }

    public void chooseCalenderData(int year, int month, int day) {
        // No overdue check is made here. Calendar callers filter overdue days before calling.
        mModel.backDataInquiryByDay(year, month, day);
    }

    public void startPlayback(
            TimePieceBean timePieceBean) {
        mView.startVideoLoading(0, R.string.ipc_status_stream);
        // Playback begins at the piece's start time. The passed bean itself is changed.
        timePieceBean.setPlayTime(timePieceBean.getStartTime());
        mModel.startPlayback(
                timePieceBean
        );
    }

}
