/*
 * Connects a camera panel's controls to one camera device, using mSyteNoCamera for streaming work
 * (preview, playback, talk, recording, snapshots, mute, clarity) and mMQTTCamera for device data
 * points (SD card, PTZ, Wi-Fi signal, sensors). Requests arrive as direct interface calls or as
 * CameraNotifyModel events in onEventMainThread, which routes each action to a private handler.
 * Almost every camera call is asynchronous: its callback updates the shared state fields and posts
 * a numeric message to mHandler, and many also broadcast the outcome through CameraEventSender
 * tagged with this instance's identity hash. Shared state includes the play mode, the mute value,
 * the recording and talking flags, the playback state, and the month and day caches of recorded
 * footage.
 */
package com.tuya.smart.camera.whitepanel.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.bean.RecordInfoBean;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.model.BaseCameraModel;
import com.tuya.smart.camera.base.utils.CameraSettingThemeUtils;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.camera.utils.IPCCameraUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.syteno.stencil.utils.MessageUtil;
import com.syteno.stencil.utils.TimerFormatCounter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TYCameraPanelModel extends BaseCameraModel implements ITYCameraPanelModel, CameraNotifyEvent {

    /**
     * Log tag, used when the firmware status request is handled.
     */
    private static final String TAG = "TYCameraPanelModel";

    private boolean isPlaying;
    private boolean isRecording;
    private boolean isTalking;
    /**
     * Starts at -1, meaning no value has been read yet; setVideoClarity turns -1 into a request
     * for 4.
     */
    private int mVideoClarity = -1;
    /**
     * Last mute value read from or confirmed by the camera; -1 until getMuteValue or a setMute
     * callback stores one, and isMuting counts -1 as muted.
     */
    private int muteValue = -1;
    /**
     * Mute values saved when preview stops and when playback stops, so the panel can restore them
     * through setlastMuteValue; both start at 1.
     */
    private int mPreviewMuteValue = 1;
    private int mPlaybackMuteValue = 1;
    /**
     * Day string last passed to backDataInquiryByDay, also used as the lookup key in
     * getPlaybackDataInDay.
     */
    private String mDay = "";
    /**
     * Mode used by getMute and snapshot; previewEventDeal switches it to PLAYBACK when preview
     * stops and back to LIVE when preview starts.
     */
    private ICameraP2P.PLAYMODE mMode = ICameraP2P.PLAYMODE.LIVE;
    /**
     * Set to 1 when playback starts or resumes, 2 when paused, and 3 when the playback end
     * callback fires; 0 before any playback.
     */
    private int playbackState = 0;           //view play-back status

    /**
     * Created in the field initializer, so it already exists when the constructor body passes it
     * to the theme lookup; released in onDestroy.
     */
    private HBusiness mHBusiness = new HBusiness();

    /**
     * Elapsed-time counter for a local recording; the caller advances it through
     * addRecordTimeCount and clears it through stopRecordTime.
     */
    protected TimerFormatCounter mTimerFormatCounter = new TimerFormatCounter();

    /**
     * Month cache: keys come from the camera's month key, values are the day strings returned by
     * queryRecordDaysByMonth.
     */
    protected Map<String, List<String>> mBackDataMonthCache = new HashMap<>();

    /**
     * Day cache: keys come from the camera's day key, values are the sorted time slices for that
     * day; cleared when playback stops.
     */
    protected Map<String, List<TimePieceBean>> mBackDataDayCache = new HashMap<>();

    public TYCameraPanelModel(Context context, SafeHandler mHandler, String devId) {
        super(context, devId, mHandler);
        // Runs after super has set up the base model, using the device id this model is built for.
        CameraSettingThemeUtils.getCameraThemeUI(context, mHBusiness, devId, 2, 2);
    }

    @Override
    public boolean isCameraMoving() {
        return false;
    }

    /**
     * Only REQUEST_STATUS is handled; the event object is forwarded unchanged as result 3010, and
     * every other sub-action is ignored.
     */
    private void firmwareVersionDeal(CameraNotifyModel model) {
        switch (model.getSubAction()) {
            case REQUEST_STATUS:
                L.d(TAG, "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(3010, model.getObj());
                break;
        }
    }

    /**
     * Takes the event object as a day string and starts a fresh camera query for it; the day cache
     * is filled by that query, not read here.
     */
    private void getPlaybackCache(Object obj) {
        backDataInquiryByDay((String) obj);
    }

    /**
     * A nonzero count posts 2045 even when the item list is empty, in which case nothing is
     * cached; a zero count posts 2046. Items are sorted by TimePieceBean's own ordering before
     * caching.
     */
    private void parsePlaybackData(Object obj) {
        try {
            RecordInfoBean recordInfoBean = JSON.parseObject(obj.toString(), RecordInfoBean.class);
            if (recordInfoBean.getCount() != 0) {
                List<TimePieceBean> timePieceBeanList = recordInfoBean.getItems();
                if (timePieceBeanList != null && timePieceBeanList.size() != 0) {
                    Collections.sort(timePieceBeanList);
                    mBackDataDayCache.put(mSyteNoCamera.getDayKey(), timePieceBeanList);
                }
                mHandler.sendEmptyMessage(2045);
            } else {
                mHandler.sendEmptyMessage(2046);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Caches the month's recorded days, then posts 2035 so the panel rereads getBackDataCache.
     */
    private void parsePlaybackMonthData(String data) {
        MonthDays monthDays = JSON.parseObject(data, MonthDays.class);
        mBackDataMonthCache.put(mSyteNoCamera.getMonthKey(), monthDays.getDataDays());
        mHandler.sendEmptyMessage(2035);
    }

    /**
     * Status 1 passes the signal object on as text with code 2000; status 2 reports error 1999
     * with the event's error code and message; any other status posts nothing.
     */
    private void parseWifiSignal(CameraNotifyModel model) {
        switch (model.getStatus()) {
            case 1:
                resultSuccess(2000, String.valueOf(model.getObj()));
                break;
            case 2:
                resultError(1999, model.getErrorCode(), model.getErrorMsg());
                break;
        }

    }

    /**
     * Posts 2057 before starting the day query, so the panel hears about the request before any
     * result message can arrive.
     */
    private void playbackEventDeal(CameraNotifyModel model) {
        switch (model.getSubAction()) {
            case CONTROLBORAD_REQUEST_DAY:
                mHandler.sendEmptyMessage(2057);
                getPlaybackCache(model.getObj());
                break;
        }
    }

    /**
     * Stopping preview for playback also ends an active talk session, saves the live mute value
     * and switches the mode, so later mute and snapshot calls act on playback. Stopping playback
     * saves the playback mute value and drops the day cache, so the next day query refetches its
     * data.
     */
    private void previewEventDeal(CameraNotifyModel model) {
        if (model.getSubAction() == CameraNotifyModel.SUB_ACTION.CONTROLBORAD_STOP_PLAY) {
            mHandler.sendEmptyMessage(2056);
            stopPlay();
            if (isTalking()) {
                stopTalk();
            }
            // Saved before the mode changes, so it holds the mute value read or set during live
            // preview.
            mPreviewMuteValue = muteValue;
            mMode = ICameraP2P.PLAYMODE.PLAYBACK;
        } else if (model.getSubAction() == CameraNotifyModel.SUB_ACTION.CONTROLBORAD_START_PLAY) {
            mMode = ICameraP2P.PLAYMODE.LIVE;
            mHandler.sendEmptyMessage(2055);
            startPlay();
        } else if (model.getSubAction() == CameraNotifyModel.SUB_ACTION.CONTROLBORAD_STOP_PLAYBACK) {
            mPlaybackMuteValue = muteValue;
            stopPlayback();
            mBackDataDayCache.clear();
        }
    }

    /**
     * START records into the device's record directory and passes the current time in milliseconds
     * as the name; STOP ends the recording.
     */
    private void recordEventDeal(CameraNotifyModel model) {
        switch (model.getSubAction()) {
            case START:
                startVideoRecord(IPCCameraUtils.recordPath(getDevId()), String.valueOf(System.currentTimeMillis()));
                break;
            case STOP:
                stopVideoRecord();
                break;
        }
    }

    /**
     * For SDCARD_STATUS and FORMAT, status 1 posts argument 0 and any other status posts argument
     * 1. PROGRESS posts only for status 1 or 2, with the progress object or the error message.
     */
    private void sdcardEventDeal(CameraNotifyModel model) {
        switch (model.getSubAction()) {
            case SDCARD_STATUS:
                if (model.getStatus() == 1) {
                    mHandler.sendMessage(MessageUtil.getMessage(2061, 0, model.getObj()));
                } else {
                    mHandler.sendMessage(MessageUtil.getMessage(2061, 1, model.getObj()));
                }
                break;
            case FORMAT:
                int status = model.getStatus();
                if (status == 1) {
                    mHandler.sendMessage(MessageUtil.getMessage(2063, 0));
                } else {
                    mHandler.sendMessage(MessageUtil.getMessage(2063, 1, model.getErrorMsg()));
                }
                break;
            case PROGRESS:
                switch (model.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageUtil.getMessage(2062, 0, model.getObj()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageUtil.getMessage(2062, 1, model.getErrorMsg()));
                        break;
                }
                break;
        }
    }

    /**
     * Static, so all instances share the current time slice; startPlayback falls back to it when
     * called with null.
     */
    public static TimePieceBean mCurrentTimePieceBean;

    public static void setmCurrentTimePieceBean(TimePieceBean mCurrentTimePieceBean) {
        TYCameraPanelModel.mCurrentTimePieceBean = mCurrentTimePieceBean;
    }

    /**
     * Saves the snapshot under the device's snapshot path and takes it in the current mode; posts
     * 2017 with 0 on success and 1 on failure. Nothing happens when mSyteNoCamera is null.
     */
    private void snapShootEventDeal() {
        if (mSyteNoCamera != null) {
            String path = IPCCameraUtils.recordSnapshotPath(getDevId());
            mSyteNoCamera.snapshot(path, mContext, mMode, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageUtil.getMessage(2017, 0));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2017, 1));
                }
            });
        }
    }

    /**
     * On START, when callmode is 1 and audio is not muted, the mute is toggled for the current
     * mode right after the talk request. startTalk is asynchronous, so this runs before the talk
     * result is known.
     */
    private void talkEvent(CameraNotifyModel model) {
        switch (model.getSubAction()) {
            case START:
                startTalk();
                if (callMode() == 1 && !isMuting()) {
                    // With muteValue at 0 (not muted), setMuteValue requests 1.
                    setMuteValue(mode());
                }
                break;
            case STOP:
                stopTalk();
                break;
        }
    }

    /**
     * Adds one second per call, so the caller must call it once a second while recording.
     */
    @Override
    public void addRecordTimeCount() {
        mTimerFormatCounter.addSecond();
    }

    @Override
    public void backDataInitInquiryByMonth(int year, int month) {
        // Key is year and month joined as text, for example 2024 and 3 give "20243"; on a cache
        // hit no query is made.
        String key = String.valueOf(year) + String.valueOf(month);

        if (mBackDataMonthCache.containsKey(key)) {
            // Hit, success and failure all post 2035, so the receiver has to check the cache to
            // tell whether data arrived.
            mHandler.sendEmptyMessage(2035);
        } else {
            mSyteNoCamera.queryRecordDaysByMonth(year, month, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    parsePlaybackMonthData(data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendEmptyMessage(2035);
                }
            });
        }

    }

    @Override
    public void backDataInquiryByDay(String day) {
        // Stored before the empty check, so an empty day still replaces the current day even
        // though no query is sent.
        mDay = day;
        if (!TextUtils.isEmpty(day)) {
            // CalendarManager splits the day string into its numeric parts for the camera query.
            int year = CalendarManager.getYear(day);
            int month = CalendarManager.getMonth(day);
            int dayOfMonth = CalendarManager.getDay(day);
            mSyteNoCamera.queryRecordTimeSliceByDay(year, month, dayOfMonth, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    parsePlaybackData(data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // On failure the panel gets 2046, the same message as a day with zero records,
                    // and a REQUEST_DAY_DATE fail event is broadcast.
                    mHandler.sendEmptyMessage(2046);
                    CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                            CameraNotifyModel.SUB_ACTION.REQUEST_DAY_DATE, "", "", System.identityHashCode(TYCameraPanelModel.this));
                }
            });
        }
    }

    @Override
    public int callMode() {
        // Reads "callmode" from this device's shared preferences, returning -1 when it was never
        // stored.
        return new SharedPreferencesUtil(mContext, mDeviceBean.getDevId()).getIntValue("callmode", -1);
    }

    /**
     * Posts 2033 with 0 on success, or 1 with the error code on failure, and broadcasts a CONNECT
     * event either way. Nothing happens when mSyteNoCamera is null.
     */
    @Override
    public void connect() {
        if (mSyteNoCamera != null) {
            mSyteNoCamera.connect(getDevId(), new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 0));
                    CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.CONNECT,
                            CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TYCameraPanelModel.this));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 1, errCode));
                    CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.CONNECT,
                            CameraNotifyModel.SUB_ACTION.START, "", "", System.identityHashCode(TYCameraPanelModel.this));
                }
            });
        }
    }

    /**
     * Passes no callback, so the caller gets no message when the disconnect finishes.
     */
    @Override
    public void disconnect() {
        if (mSyteNoCamera != null) {
            mSyteNoCamera.disconnect(null);
        }
    }

    /**
     * Only starts the format; progress and result come back as SDCARD events handled by
     * sdcardEventDeal.
     */
    @Override
    public void formatSDCard() {
        if (mMQTTCamera != null) {
            mMQTTCamera.formatSdcard();
        }
    }

    @Override
    public void generateMonitor(Object o) {
        mSyteNoCamera.generateCameraView(o);
    }

    @Override
    public Map<String, List<String>> getBackDataCache() {
        return mBackDataMonthCache;
    }

    @Override
    public Object getCameraChime() {
        return mMQTTCamera.getChimeValue();
    }

    @Override
    public String getCurrentPlaybackDay() {
        return mDay;
    }

    @Override
    public String getCurrentRecordTime() {
        return mTimerFormatCounter.getTime();
    }

    @Override
    public String getDeviceName() {
        return mDeviceBean.getName();
    }

    /**
     * Reads synchronously for the current mode and posts the value with 2024, the same message the
     * setMute callbacks use.
     */
    @Override
    public void getMuteValue() {
        muteValue = mSyteNoCamera.getMute(mMode);
        mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue));
    }

    @Override
    public List<TimePieceBean> getPlaybackDataInDay() {
        return mBackDataDayCache.get(mDay);
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    /**
     * On success the reply text is parsed as an int, stored, and posted with 2054; on failure 2054
     * is posted with 1.
     */
    @Override
    public void getVideoClarity() {
        mSyteNoCamera.getVideoClarity(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mVideoClarity = Integer.parseInt(data);
                mHandler.sendMessage(MessageUtil.getMessage(2054, 0, mVideoClarity));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2054, 1));
            }
        });
    }

    @Override
    public int getlastPlaybackMuteValue() {
        return mPlaybackMuteValue;
    }

    @Override
    public int getlastPreviewMuteValue() {
        return mPreviewMuteValue;
    }

    @Override
    public boolean inOnline() {
        return mDeviceBean.getIsOnline();
    }

    @Override
    public boolean isConnect() {
        return mSyteNoCamera.isConnecting();
    }

    @Override
    public boolean isMuting() {
        return muteValue != 0;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isSupportCameraChime() {
        return mMQTTCamera.isSupportChime();
    }

    @Override
    public boolean isSupportPTZ() {
        // PTZ counts as supported only when mMQTTCamera exists and reports the "ptz_control" data
        // point.
        if (mMQTTCamera != null) {
            return mMQTTCamera.getPTZManager().querySupportByDPCode("ptz_control");
        } else {
            return false;
        }
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }

    @Override
    public ICameraP2P.PLAYMODE mode() {
        return mMode;
    }

    @Override
    public void onDestroy() {
        if (mHBusiness != null) {
            mHBusiness.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        // The base class sees each event first; this class then handles the actions listed below
        // and ignores the rest.
        super.onEventMainThread(model);
        switch (model.getAction()) {
            case SESSION:
                // A SESSION event posts the same 2033 failure message as a failed connect, with
                // the event's error message instead of an error code.
                mHandler.sendMessage(MessageUtil.getMessage(2033, 1, model.getErrorMsg()));
                break;
            case PREVIEW:
                previewEventDeal(model);
                break;
            case PLAYBACK_DATA:
                playbackEventDeal(model);
                break;
            case FRAME_DATA:
                mHandler.sendEmptyMessage(2052);
                break;
            case SNAP_OPERATION:
                snapShootEventDeal();
                break;
            case RECORD_OPERATION:
                recordEventDeal(model);
                break;
            case TALK_OPERATION:
                talkEvent(model);
                break;
            case SDCARD:
                // SD card and firmware events are handled only while isFont is true.
                if (isFont)
                    sdcardEventDeal(model);
                break;
            case WIFI_SIGNAL:
                parseWifiSignal(model);
                break;
            case FIRMWARE_UPGRADE:
                if (isFont) {
                    firmwareVersionDeal(model);
                }
                break;
        }

    }

    @Override
    public void playbackPause() {
        mSyteNoCamera.pausePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 2;
                mHandler.sendEmptyMessage(2026);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                        CameraNotifyModel.SUB_ACTION.PAUSE, System.identityHashCode(TYCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                        CameraNotifyModel.SUB_ACTION.PAUSE, "", "", System.identityHashCode(TYCameraPanelModel.this));
            }
        });
    }

    @Override
    public void playbackResume() {
        mSyteNoCamera.resumePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 1;
                mHandler.sendEmptyMessage(2030);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                        CameraNotifyModel.SUB_ACTION.RESUME, System.identityHashCode(TYCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                        CameraNotifyModel.SUB_ACTION.RESUME, "", "", System.identityHashCode(TYCameraPanelModel.this));
            }
        });
    }

    @Override
    public int playbackState() {
        return playbackState;
    }

    @Override
    public void queryHumidity() {
        if (mMQTTCamera.isSupportHumidity()) {
            Object humidityObj = mMQTTCamera.getHumiditySignalValue();
            if (null != humidityObj) {
                resultSuccess(2002, humidityObj + "%");
            } else {
                resultError(2004, "humidity_error", "null");
            }
        }
    }

    @Override
    public void queryTemperature() {
        if (mMQTTCamera.isSupportTemperature()) {
            Object temperatureObj = mMQTTCamera.getTemperatureSignalValue();
            if (null != temperatureObj) {
                resultSuccess(2001, String.valueOf(temperatureObj));
            } else {
                resultError(2003, "temperature_error", "null");
            }
        }
    }

    @Override
    public void requestSDFormatPercent() {
        if (mMQTTCamera != null) {
            mMQTTCamera.requestFormatStatus();
        }
    }

    @Override
    public void requestWifiSignal() {
        if (mMQTTCamera != null)
            mMQTTCamera.requestWifiSignal();
    }

    @Override
    public void seekBackVideo(TimePieceBean timePieceBean) {
        setmCurrentTimePieceBean(timePieceBean);
        mSyteNoCamera.startPlayBack(timePieceBean.getStartTime(), timePieceBean.getEndTime(), timePieceBean.getPlayTime(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 1;
                mHandler.sendMessage(MessageUtil.getMessage(2027, data));
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                        CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TYCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2027, 1, errCode));
                CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                        CameraNotifyModel.SUB_ACTION.START, "", "", System.identityHashCode(TYCameraPanelModel.this));
            }
        }, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 3;
                mHandler.sendEmptyMessage(2040);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                        CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(TYCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

            }
        });
    }

    @Override
    public void setMuteValue(ICameraP2P.PLAYMODE mode) {
        // Flips the last known value: 1 becomes 0, while 0 and the initial -1 both become 1. The
        // value the camera reports in its reply is stored, not the requested one.
        int temp = (muteValue == 1 ? 0 : 1);
        mSyteNoCamera.setMute(mode, temp, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                muteValue = Integer.parseInt(data);
                mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2024, 1));
            }
        });
    }

    @Override
    public void setVideoClarity() {
        // Toggles between 4 and 2: 4 gives 2, and any other value, including the initial -1, gives
        // 4.
        int clarity = mVideoClarity == 4 ? 2 : 4;
        mSyteNoCamera.setVideoClarity(clarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mVideoClarity = Integer.parseInt(data);
                mHandler.sendMessage(MessageUtil.getMessage(2054, 0, mVideoClarity));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2054, 1));
            }
        });
    }

    @Override
    public void setlastMuteValue(ICameraP2P.PLAYMODE playmode, int status) {
        mSyteNoCamera.setMute(playmode, status,
                new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        muteValue = Integer.parseInt(data);
                        mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageUtil.getMessage(2024, 1));
                    }
                });
    }

    @Override
    public void startCameraMove(PTZDirection direction) {
        // Publishes the direction's data-point value on "ptz_control"; stopCameraMove ends the
        // movement.
        if (null != mMQTTCamera)
            mMQTTCamera.getPTZManager().publishDps("ptz_control", direction.getDpValue(), null);
    }

    @Override
    public void startPlay() {
        mSyteNoCamera.startPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isPlaying = true;
                mHandler.sendMessage(MessageUtil.getMessage(2041, 0));
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PREVIEW,
                        CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TYCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2041, 1));
                CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.PREVIEW,
                        CameraNotifyModel.SUB_ACTION.START, "10004", "", System.identityHashCode(TYCameraPanelModel.this));
            }
        });
    }

    @Override
    public void startPlayback(TimePieceBean timePieceBean) {
        if (mCurrentTimePieceBean == null && timePieceBean == null) {
            resultError(2039, "", "play error");
        } else {
            if (timePieceBean != null) {
                setmCurrentTimePieceBean(timePieceBean);
                // Resets the new slice's play time to its start, so a later seekBackVideo on the
                // same object starts from the beginning unless the play time is changed.
                mCurrentTimePieceBean.setPlayTime(timePieceBean.getStartTime());
            }
            // Uses the shared static slice, so a null argument replays the last slice from its
            // start time.
            mSyteNoCamera.startPlayBack(mCurrentTimePieceBean.getStartTime(), mCurrentTimePieceBean.getEndTime(), mCurrentTimePieceBean.getStartTime(), new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    playbackState = 1;
                    mHandler.sendMessage(MessageUtil.getMessage(2025, data));
                    CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                            CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TYCameraPanelModel.this));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2025, 1, errCode));
                    CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                            CameraNotifyModel.SUB_ACTION.START, "", "", System.identityHashCode(TYCameraPanelModel.this));
                }
            }, new OperationDelegateCallBack() {
                // Second callback: sets playbackState to 3, posts 2040 and broadcasts a STOP
                // event; a failure here does nothing.
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    playbackState = 3;
                    mHandler.sendEmptyMessage(2040);
                    CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA,
                            CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(TYCameraPanelModel.this));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            });
        }

    }

    @Override
    public void startTalk() {

        mSyteNoCamera.startAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isTalking = true;
                mHandler.sendEmptyMessage(2022);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.TALK_RESULT,
                        CameraNotifyModel.SUB_ACTION.START, isTalking, System.identityHashCode(TYCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                isTalking = false;
                mHandler.sendEmptyMessage(2021);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.TALK_RESULT,
                        CameraNotifyModel.SUB_ACTION.START, isTalking, System.identityHashCode(TYCameraPanelModel.this));
            }
        });
    }

    /**
     * Only the directory and context reach the camera call; the name argument is not passed on.
     * Success sets isRecording and posts 2019, failure clears it and posts 2018.
     */
    public void startVideoRecord(String dir, String name) {
        mSyteNoCamera.startRecordLocalMp4(dir, mContext, new OperationDelegateCallBack() {

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isRecording = true;
                mHandler.sendEmptyMessage(2019);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.RECORD_RESULT,
                        CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TYCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                isRecording = false;
                mHandler.sendEmptyMessage(2018);
                CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.RECORD_RESULT,
                        CameraNotifyModel.SUB_ACTION.START, "", "", System.identityHashCode(TYCameraPanelModel.this));
            }
        });
    }

    @Override
    public int stateSDCard() {
        if (mMQTTCamera.isSupportSDcardStatus()) {
            Object obj = mMQTTCamera.getSDCardStatusValue();
            if (obj instanceof Integer) {
                return (Integer) obj;
            } else {
                return 5;
            }
        }
        return 5;
    }

    @Override
    public void stopCameraMove() {
        if (null != mMQTTCamera) {
            mMQTTCamera.getPTZManager().publishDps("ptz_stop", true, null);
        }
    }

    @Override
    public void stopPlay() {
        mSyteNoCamera.stopPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isPlaying = false;
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

            }
        });
    }

    @Override
    public void stopPlayback() {
        mSyteNoCamera.stopPlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

            }
        });
    }

    @Override
    public void stopRecordTime() {
        mTimerFormatCounter.reset();
    }

    @Override
    public void stopTalk() {
        mSyteNoCamera.stopAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isTalking = false;
                mHandler.sendEmptyMessage(2023);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.TALK_RESULT,
                        CameraNotifyModel.SUB_ACTION.STOP, isTalking, System.identityHashCode(TYCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                isTalking = false;
                mHandler.sendEmptyMessage(2023);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.TALK_RESULT,
                        CameraNotifyModel.SUB_ACTION.STOP, isTalking, System.identityHashCode(TYCameraPanelModel.this));
            }
        });
    }

    @Override
    public void stopVideoRecord() {
        mSyteNoCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isRecording = false;
                mHandler.sendMessage(MessageUtil.getMessage(2020, 0, data));
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.RECORD_RESULT,
                        CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(TYCameraPanelModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                isRecording = false;
                mHandler.sendMessage(MessageUtil.getMessage(2020, 1));
                CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.RECORD_RESULT,
                        CameraNotifyModel.SUB_ACTION.STOP, "", "", System.identityHashCode(TYCameraPanelModel.this));
            }
        });
    }
}
