/*
 * Drives a doorbell camera panel over a P2P camera session (connect, preview, talk-back, mute,
 * clarity, local recording, snapshot) and reports each outcome to the UI by posting numbered
 * messages on the shared handler. Asynchronous SDK callbacks first update the cached muteValue,
 * mVideoClarity and isTalking fields and then post a message. The toggle methods mute and
 * setVideoClarity choose the new value from those caches, so they match the device only after
 * getMuteValue or getVideoClarity has filled them. Camera notifications arrive through
 * onEventMainThread, which dispatches by action to private handlers, and several of these call the
 * same SDK paths as the public methods. Battery and wireless-wake queries go through the MQTT
 * camera object and return defaults when it is null.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.model.BaseCameraModel;
import com.tuya.smart.camera.base.utils.CameraSettingThemeUtils;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.utils.IPCCameraUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.syteno.stencil.utils.MessageUtil;
import com.syteno.stencil.utils.TimerFormatCounter;

public class DoorBellCameraPanelModel extends BaseCameraModel implements IDoorBellCameraPanelModel {

    /**
     * Set true only when startAudioTalk succeeds, and false when it fails or when stopAudioTalk
     * returns either way. Its value travels with every TALK_RESULT event.
     */
    private boolean isTalking;
    private static final String TAG = "DoorBellCameraPanelModel";

    /**
     * Advances one second per addRecordTimeCount call and is cleared by stopRecordTime, so the
     * caller drives the ticking. getCurrentRecordTime returns its formatted text.
     */
    protected TimerFormatCounter mTimerFormatCounter = new TimerFormatCounter();

    /**
     * Cached live-mode mute state, where 1 means muted (see isMuting). It starts at 0, so before
     * getMuteValue runs, isMuting is false and mute() will request 1.
     */
    private int muteValue;
    /**
     * Last clarity read from or set on the device. It starts at 0, which isHDOn reads as not HD,
     * so the first setVideoClarity requests 4.
     */
    private int mVideoClarity;
    private HBusiness mHBusiness = new HBusiness();

    public DoorBellCameraPanelModel(Context context, SafeHandler mHandler, String devId) {
        super(context, devId, mHandler);
        // Requests the camera theme UI for this device through mHBusiness as soon as the model is
        // built. That business object is released in onDestroy.
        CameraSettingThemeUtils.getCameraThemeUI(context, mHBusiness, devId, 2, 2);
    }

    @Override
    public void addRecordTimeCount() {
        mTimerFormatCounter.addSecond();
    }

    @Override
    public int callMode() {
        // Reads the per-device "callmode" preference. It yields -1 both when there is no device
        // bean and when the key is absent. talkEvent auto-mutes only when this returns 1.
        if (this.mDeviceBean == null) {
            return -1;
        }
        return new SharedPreferencesUtil(mContext, this.mDeviceBean.getDevId()).getIntValue("callmode", -1);
    }

    @Override
    public void connectIPC() {
        if (mDeviceBean == null)
            return;
        // Success posts 2033 with arg 0 and broadcasts a CONNECT/START success event tagged with
        // this instance's identity hash. Failure posts 2033 with arg 1 and the numeric errCode but
        // broadcasts nothing. connectEventDeal and the SESSION case reuse code 2033, so the UI
        // sees one message code for every connect result.
        mSyteNoCamera.connect(getDevId(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageUtil.getMessage(2033,
                        0));
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.CONNECT,
                        CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(DoorBellCameraPanelModel.this));

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2033,
                        1, errCode));
            }
        });
    }

    @Override
    public void disconnectIPC() {
        if (mSyteNoCamera != null) {
            // Passing a null callback means no result message is posted for a disconnect.
            mSyteNoCamera.disconnect(null);
        }
    }

    @Override
    public void enableWirelessWake() {
        if (mMQTTCamera != null) {
            mMQTTCamera.enableWirelessWake();
        }
    }

    @Override
    public void generateCameraView(Object mRenderView) {

        mSyteNoCamera.generateCameraView(mRenderView);
    }

    @Override
    public String getCurrentRecordTime() {
        return mTimerFormatCounter.getTime();
    }

    @Override
    public String getDeviceName() {
        return this.mDeviceBean != null ? this.mDeviceBean.getName() : null;
    }

    @Override
    public int getElectricModelValue() {
        // Converts the value through String.valueOf and parseInt, and any value that does not
        // parse yields 0. For example, Integer 3 becomes "3" and then 3, while null becomes
        // "null", throws, and leaves 0.
        Object value = mMQTTCamera.getElectricModeValue();
        int i = 0;
        try {
            i = Integer.parseInt(String.valueOf(value));
        } catch (Exception e) {

        }
        return i;
    }

    @Override
    public Object getElectricValue() {
        // Returns a boxed Integer 0 when there is no MQTT camera. Callers therefore get a number
        // either way, but its runtime type may differ from what the MQTT camera returns.
        if (mMQTTCamera != null) {
            return mMQTTCamera.getElectricValue();
        } else {
            return 0;
        }
    }

    @Override
    public void getMuteValue() {
        // Reads the mute state synchronously, caches it, and posts 2024 with arg 0 and the value.
        // This is the same code and shape mute() posts on success, so the UI handles both alike.
        muteValue = mSyteNoCamera.getMute(ICameraP2P.PLAYMODE.LIVE);
        mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue));
    }

    @Override
    public String getProductId() {

        return this.mDeviceBean != null ? this.mDeviceBean.getProductId() : null;
    }

    @Override
    public void getVideoClarity() {
        mSyteNoCamera.getVideoClarity(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // If data is not a plain integer, parseInt throws. The cache then stays unchanged
                // and no 2054 message is posted.
                mVideoClarity = Integer.parseInt(data);
                mHandler.sendMessage(MessageUtil.getMessage(2054, 0, isHDOn()));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2054, 1));
            }
        });
    }

    @Override
    public int getVideoNum() {
        if (this.mDeviceBean != null) {
            // Reads the per-device "video_num" preference, defaulting to -1 when the key is
            // missing or there is no device bean.
            return new SharedPreferencesUtil(mContext, this.mDeviceBean.getDevId()).getIntValue(
                    "video_num", -1);
        } else {
            return -1;
        }
    }

    @Override
    public int getsdkProvider() {
        return sdkProvider;
    }

    @Override
    public boolean isConnect() {
        return mSyteNoCamera.isConnecting();
    }

    @Override
    public boolean isMuting() {
        // Reflects only the cached value from the last getMuteValue or mute reply and does not
        // query the device.
        return muteValue == 1;
    }

    @Override
    public boolean isRecording() {
        return mSyteNoCamera.isRecording();
    }

    @Override
    public boolean isSupportElectric() {
        if (mMQTTCamera != null) {
            return mMQTTCamera.isSupportElectric();
        }
        return false;
    }

    @Override
    public boolean isSupportWirelessWake() {
        if (mMQTTCamera != null) {
            return mMQTTCamera.isSupportWirelessAwake();
        } else {
            return false;
        }
    }

    /**
     * isHDOn tests the cache for 4, and isHeigh tests its argument. setVideoClarity passes
     * mVideoClarity to isHeigh, so both report the same thing.
     */
    private boolean isHDOn() {
        return mVideoClarity == 4;
    }

    private boolean isHeigh(int videoClarity) {
        return videoClarity == 4;
    }

    @Override
    public boolean isTalkBacking() {
        return mSyteNoCamera.isTalking();
    }

    @Override
    public boolean isWirelessWake() {
        if (mMQTTCamera != null) {
            // The unboxing cast throws ClassCastException if the value is not a Boolean, and
            // NullPointerException if it is null.
            return (boolean) mMQTTCamera.isWirelessAwakeValue();
        }
        return false;
    }

    @Override
    public void mute() {

        int viewValue;

        // Toggles from the cache: 1 requests 0, and anything else requests 1. For example, with
        // cache 0 it requests 1, and a success reply "1" sets the cache to 1 and posts 2024, 0, 1.
        // The cache takes the device's reply, not the requested value.
        if (muteValue == 1) {
            viewValue = 0;
        } else {
            viewValue = 1;
        }
        mSyteNoCamera.setMute(ICameraP2P.PLAYMODE.LIVE, viewValue, new OperationDelegateCallBack() {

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
    public void onDestroy() {
        // Releases the theme business object, then lets the base class run its own teardown.
        if (mHBusiness != null) mHBusiness.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        L.d(TAG, "CameraNotifyModel " + cameraNotifyModel.toString());
        // The base class handles every event first. This class then adds per-action handling.
        super.onEventMainThread(cameraNotifyModel);

        switch (cameraNotifyModel.getAction()) {

            case CONNECT:
                connectEventDeal(cameraNotifyModel);
                break;
            case PREVIEW:
                previewEventDeal(cameraNotifyModel);
                break;

            case TALK_OPERATION:
                talkEvent(cameraNotifyModel);
                break;
            case RECORD_OPERATION:
                recordEventDeal(cameraNotifyModel);
                break;
            case SNAP_OPERATION:
                snapShootEventDeal();
                break;
            case WIFI_SIGNAL:
                parseWifiSignal(cameraNotifyModel);
                break;
            case WIRELESS_AWAKE:
                parseWirelessAwake(cameraNotifyModel);
                break;

            // Session events are reported to the UI as a connect failure, using the same
            // 2033/arg-1 shape with the error message text.
            case SESSION:
                mHandler.sendMessage(MessageUtil.getMessage(2033,
                        1, cameraNotifyModel.getErrorMsg()));
                break;
            // Both battery actions fall through to one empty message that carries no value. The
            // receiver must read the current battery data itself.
            case ELECTRIC:
            case ELECTRIC_MODE:
                mHandler.sendEmptyMessage(2098);
                break;
            // Raw frame data and cloud-video VIDEO_INFO events share the empty message 2052.
            case FRAME_DATA:
                mHandler.sendEmptyMessage(2052);
                break;
            case CLOUD_VIDEO:
                if (cameraNotifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.VIDEO_INFO)
                    mHandler.sendEmptyMessage(2052);
                break;
            case FIRMWARE_UPGRADE:
                // Firmware events are acted on only while the base-class isFont flag is true.
                if (isFont) {
                    firmwareVersionDeal(cameraNotifyModel);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void playMonitor() {
        // Success posts 2041 with arg 0 plus a PREVIEW/START success event. Failure posts 2041
        // with arg 1 plus a fail event with code "10004".
        mSyteNoCamera.startPreview(
                new OperationDelegateCallBack() {

                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mHandler.sendMessage(MessageUtil.getMessage(2041, 0));
                        CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PREVIEW,
                                CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(DoorBellCameraPanelModel.this));

                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageUtil.getMessage(2041, 1));
                        CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.PREVIEW,
                                CameraNotifyModel.SUB_ACTION.START, "10004", "", System.identityHashCode(DoorBellCameraPanelModel.this));
                    }
                }
        );
    }

    @Override
    public void requestWifiSignal() {

        if (mMQTTCamera != null) {
            mMQTTCamera.requestWifiSignal();
        }
    }

    @Override
    public void setUnMuteValue() {
        // Always requests 0, whatever the cache holds, and handles the reply exactly as mute()
        // does.
        mSyteNoCamera.setMute(ICameraP2P.PLAYMODE.LIVE, 0, new OperationDelegateCallBack() {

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

        int videoClarity;

        // Toggles from the cache: 4 requests 2, and anything else, including the initial 0,
        // requests 4. The cache then takes the device's reply.
        if (mVideoClarity == 4) {
            videoClarity = 2;
        } else {
            videoClarity = 4;
        }
        mSyteNoCamera.setVideoClarity(videoClarity,
                new OperationDelegateCallBack() {

                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mVideoClarity = Integer.parseInt(data);
                        mHandler.sendMessage(MessageUtil.getMessage(2054,
                                0, isHeigh(mVideoClarity)));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageUtil.getMessage(
                                2054, 1));
                    }
                });
    }

    @Override
    public void startTalkBack() {
        // Failure posts 2021 and success posts 2022. Both send a TALK_RESULT START success event,
        // with isTalking carrying the real outcome, so listeners must read the boolean rather than
        // the event kind.
        mSyteNoCamera.startAudioTalk(new OperationDelegateCallBack() {

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                isTalking = false;
                mHandler.sendEmptyMessage(2021);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.TALK_RESULT,
                        CameraNotifyModel.SUB_ACTION.START, isTalking, System.identityHashCode(DoorBellCameraPanelModel.this));

            }

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isTalking = true;
                mHandler.sendEmptyMessage(2022);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.TALK_RESULT,
                        CameraNotifyModel.SUB_ACTION.START, isTalking, System.identityHashCode(DoorBellCameraPanelModel.this));

            }

        });
    }

    @Override
    public void stopPlayMonitor() {
        // Stopping preview uses a null callback, so no result message follows.
        mSyteNoCamera.stopPreview(null);
    }

    @Override
    public void stopRecordTime() {
        // Clears only the displayed timer and does not stop the recording itself.
        mTimerFormatCounter.reset();
    }

    @Override
    public void stopTalkBack() {
        // Both outcomes are handled identically: isTalking becomes false, 2023 is posted, and a
        // STOP event with false is sent. The panel treats talk as ended even if the SDK call
        // failed.
        mSyteNoCamera.stopAudioTalk(
                new OperationDelegateCallBack() {

                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        isTalking = false;
                        mHandler.sendEmptyMessage(2023);
                        CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.TALK_RESULT,
                                CameraNotifyModel.SUB_ACTION.STOP, isTalking, System.identityHashCode(DoorBellCameraPanelModel.this));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        isTalking = false;
                        mHandler.sendEmptyMessage(2023);
                        CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.TALK_RESULT,
                                CameraNotifyModel.SUB_ACTION.STOP, isTalking, System.identityHashCode(DoorBellCameraPanelModel.this));
                    }
                });
    }

    @Override
    public void stopVideoRecord(int action) {
        // Success posts 2020 with arg 0 and the SDK's returned string. Failure posts 2020 with arg
        // 1 and a fail event with empty code and message.
        mSyteNoCamera.stopRecordLocalMp4(
                new OperationDelegateCallBack() {

                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mHandler.sendMessage(MessageUtil.getMessage(2020, 0, data));
                        CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.RECORD_RESULT, CameraNotifyModel.SUB_ACTION.STOP,
                                System.identityHashCode(DoorBellCameraPanelModel.this));

                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageUtil.getMessage(2020, 1));
                        CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.RECORD_RESULT, CameraNotifyModel.SUB_ACTION.STOP,
                                "", "", System.identityHashCode(DoorBellCameraPanelModel.this));
                    }
                });
    }

    private void firmwareVersionDeal(CameraNotifyModel cameraNotifyModel) {
        // Only REQUEST_STATUS is handled, forwarding the event object under 3010. Other firmware
        // sub-actions are ignored.
        switch (cameraNotifyModel.getSubAction()) {
            case REQUEST_STATUS:
                L.d(TAG, "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(3010, cameraNotifyModel.getObj());
                break;
        }
    }

    private void parseWifiSignal(CameraNotifyModel cameraNotifyModel) {
        // Status 1 forwards the event object as a string, so a null object becomes "null". Status
        // 2 forwards the error code and message, and other statuses are ignored.
        switch (cameraNotifyModel.getStatus()) {
            case 1:
                resultSuccess(2000, String.valueOf(cameraNotifyModel.getObj()));
                break;
            case 2:
                resultError(1999, cameraNotifyModel.getErrorCode(), cameraNotifyModel.getErrorMsg());
                break;
        }
    }

    private void parseWirelessAwake(CameraNotifyModel cameraNotifyModel) {
        // Only SET_STATUS events are handled. On success it reports the value re-read from the
        // MQTT camera rather than anything carried by the event.
        if (cameraNotifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.SET_STATUS) {
            switch (cameraNotifyModel.getStatus()) {
                case 1:
                    resultSuccess(2050, mMQTTCamera.isWirelessAwakeValue());
                    break;
                case 2:
                    resultError(2051, cameraNotifyModel.getErrorCode(), cameraNotifyModel.getErrorMsg());
                    break;
            }
        }
    }

    private void connectEventDeal(CameraNotifyModel cameraNotifyModel) {
        // Mirrors the connectIPC callbacks, except that the failure message carries the event's
        // error text instead of a numeric code.
        switch (cameraNotifyModel.getStatus()) {
            case 1:
                mHandler.sendMessage(MessageUtil.getMessage(2033,
                        0));
                break;
            case 2:
                mHandler.sendMessage(MessageUtil.getMessage(2033,
                        1, cameraNotifyModel.getErrorMsg()));
                break;
        }
    }

    private void previewEventDeal(CameraNotifyModel cameraNotifyModel) {
        if (cameraNotifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.START) {

            switch (cameraNotifyModel.getStatus()) {
                // After reporting a successful preview start, it also opens the playback
                // connection.
                case 1:
                    mHandler.sendMessage(MessageUtil.getMessage(2041, 0));
                    mSyteNoCamera.connectPlayback();
                    break;
                case 2:
                    mHandler.sendMessage(MessageUtil.getMessage(2041, 1, cameraNotifyModel.getErrorMsg()));
                    break;
            }
        }
    }

    private void recordEventDeal(CameraNotifyModel cameraNotifyModel) {
        switch (cameraNotifyModel.getSubAction()) {
            case START:
                // Records to the per-device record path and passes the current epoch milliseconds
                // as a string for the start time.
                startVideoRecord(IPCCameraUtils.recordPath(getDevId()), String.valueOf(System.currentTimeMillis()));
                break;
            case STOP:
                // Stops recording with action 0.
                stopVideoRecord(0);
                break;
        }
    }

    private void snapShootEventDeal() {
        if (mSyteNoCamera != null) {
            // Takes a live-mode snapshot into the per-device snapshot path only when the camera
            // object exists. It reports 2017 with 0 or 1 and sends no broadcast event.
            final String path = IPCCameraUtils.recordSnapshotPath(getDevId());
            mSyteNoCamera.snapshot(path, mContext, ICameraP2P.PLAYMODE.LIVE, new OperationDelegateCallBack() {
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

    private void startVideoRecord(String path, final String startTime) {

        // Unlike stop, start reports outcome by message code instead of argument: 2018 on failure
        // and 2019 on success, each paired with a RECORD_RESULT START event.
        mSyteNoCamera.startRecordLocalMp4(path, mContext, new OperationDelegateCallBack() {

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendEmptyMessage(2018);
                CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.RECORD_RESULT, CameraNotifyModel.SUB_ACTION.START,
                        "", "", System.identityHashCode(DoorBellCameraPanelModel.this));

            }

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendEmptyMessage(2019);
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.RECORD_RESULT, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(DoorBellCameraPanelModel.this));

            }

        });
    }

    private void talkEvent(CameraNotifyModel cameraNotifyModel) {
        switch (cameraNotifyModel.getSubAction()) {
            case START:
                // startTalkBack is asynchronous, so the mute below is requested before the talk
                // result arrives. The isMuting check is needed because mute() toggles and would
                // otherwise unmute an already muted stream.
                startTalkBack();
                //通话中开启静音
                if (callMode() == 1) {
                    if (!isMuting()) {
                        mute();
                    }
                }
                break;
            case STOP:
                stopTalkBack();
                break;
        }

    }
}
