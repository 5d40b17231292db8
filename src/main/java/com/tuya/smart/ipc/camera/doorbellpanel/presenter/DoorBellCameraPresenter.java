/*
 * Presenter for a doorbell camera panel that turns user actions and lifecycle events into model
 * calls and turns the model's results back into view updates. The model is built with this
 * presenter's handler, so its results arrive as messages in handleMessage, which sends each
 * message code to a callback; the presenter also posts its own delayed messages there for toolbar
 * hiding, Wi-Fi polling, the recording timer and the wake-up timeout. The usual path is onResume,
 * checkDeviceOnline, then an optional wireless wake, connect, play the monitor and finally load
 * clarity, mute state and Wi-Fi. onPause tears the session down, and onDestroy clears every
 * pending message before the model is destroyed.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.ota.OTAManagerUtils;
import com.tuya.smart.camera.base.utils.Constants;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.ipc.camera.doorbellpanel.model.DoorBellCameraPanelModel;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellCameraPanelModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.utils.ToastUtil;

public class DoorBellCameraPresenter<T> extends BasePresenter {

    public static final String EXTRA_CAMERA_NAME = "extra_camera_name";
    public static final int STOP_RECORD_MODE0 = 0;
    public static final int STOP_RECORD_MODE1 = 1;
    public static final int REQUEST_CAMERA_SETTING = 909;
    public static final int REQUEST_CAMERA_PLAYBACK = 910;
    private static final String TAG = "DoorBellCameraPresenter";
    private static final int MSG_HIDE_SCREEN_OPERATE = 9012;
    private static final int MSG_REQUEST_WIFI_SIGNAL = 9015;
    private static final int MESSAGE_DELAY_SHORT = 1000;
    private static final int MESSAGE_DELAY_LONG = 3000;

    private static final int BATTERY_PERCENT_LOW = 36;
    private static final int BATTERY_PERCENT_MEDIUM = 66;
    private static final int MSG_WAITING_WAKE_UP = 9018;
    private static final int WAITING_WAKE_UP_DELAY_TIME = 15000;


    private Context mContext;
    private IDoorBellCameraView mView;
    private IDoorBellCameraPanelModel mModel;

    private boolean mIsAllScreen = false;

    private boolean keepConnect;

    private static final String PID = "6XYuEoTdn7599A4x";

    /**
     * True when the panel was opened by a doorbell wake; once the preview starts, audio is unmuted
     * instead of the stored mute state being read.
     */
    private boolean mDoorbellWakeUp = false;

    public DoorBellCameraPresenter(Context context, String devId, boolean wakeUp, IDoorBellCameraView view) {
        super(context);
        mContext = context;
        mView = view;
        mDoorbellWakeUp = wakeUp;
        // The model gets this presenter's handler, so every result it reports comes back through
        // handleMessage on the handler's thread.
        mModel = new DoorBellCameraPanelModel(context, mHandler, devId);
    }

    private void snapCallback(Message msg) {
        mView.hideLoading();
        // arg1 of 0 means success; any other value shows the generic failure toast.
        if (msg.arg1 == 0) {
            mView.showToast(mContext.getString(R.string.pps_photo_saved));
        } else {
            mView.showToast(R.string.fail);
        }
    }

    private void muteCallback(Message msg) {
        // 1 = unmuted, 2 = muted
        int muteStatus = 1;
        // If the query failed, muteStatus stays 1. For example, arg1 0 with obj 1 gives 2, while
        // arg1 0 with obj 0 gives 1.
        if (msg.arg1 == 0) {
            int mute = (int) msg.obj;
            if (mute == 1) {
                muteStatus = 2;
            }
        }

        mView.setBtMuteStatus(muteStatus);


    }

    private void connectIPCCallback(Message msg) {
        // On success the monitor starts playing and a firmware check runs; on failure the screen
        // falls back to the no-preview state.
        if (msg.arg1 == 0) {
            mView.startVideoLoading(0, mContext.getResources().getString(R.string.ipc_status_stream));
            mModel.playMonitor();
            checkCameraVersion();
        } else {
            mView.showNoPreviewUI(mContext.getResources().getString(R.string.ipc_errmsg_stream_connectfail));
        }
    }

    private void monitorCallback(Message msg) {
        // This result treats arg1 == 1 as failure, not arg1 != 0, so any other value counts as a
        // started preview.
        if (msg.arg1 == 1) {
            mView.showNoPreviewUI(mContext.getString(R.string.ipc_errmsg_preview_failed));
        } else {
            mView.showPreviewUI();
            getVideoClarity();
            // A doorbell wake forces sound on; otherwise the device's current mute value is
            // fetched and reported back as message 2024.
            if (mDoorbellWakeUp) {
                mModel.setUnMuteValue();
            } else {
                getMuteValue();
            }
            displayWifi();
        }
    }

    private void monitorQualityShiftCallback(Message msg) {
        if (msg.arg1 == 0) {
            boolean hd = (boolean) msg.obj;
            mView.updateMonitorQualityBt(hd);
        }
    }

    public void displayWifi() {
        // Only queues a message; the actual Wi-Fi request happens when handleMessage handles
        // MSG_REQUEST_WIFI_SIGNAL.
        mHandler.sendEmptyMessage(MSG_REQUEST_WIFI_SIGNAL);
    }

    private void getMuteValue() {
        mModel.getMuteValue();
    }

    public void onConfigurationChanged(final Configuration newConfig) {
        // Posted to the handler so the layout change runs in order with the other queued view
        // updates.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
                mIsAllScreen = !isPortrait;

                if (mIsAllScreen) {
                    mView.fullScreen();
                    // In landscape the toolbar hides itself after 3000 ms; going back to portrait
                    // cancels that pending hide so it can't fire on the portrait layout.
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, MESSAGE_DELAY_LONG);
                } else {
                    mView.portraitScreen();
                    mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
                }
            }
        });
    }

    private void getVideoClarity() {
        mModel.getVideoClarity();
    }

    public void muteClick() {
        // In call mode 1, talkback is stopped before a muted stream is toggled (unmuted), so
        // talkback and live sound never run together in that mode.
        if (mModel.callMode() == 1) {
            if (mModel.isMuting() && mModel.isTalkBacking()) {
                mModel.stopTalkBack();
            }
        }
        mModel.mute();
    }

    public void checkCameraVersion() {
        //检查设备版本
        if (mModel.isShare()) {
            // Shared devices that are offline skip the firmware check; owned devices are checked
            // whether online or not.
            if (!mModel.inOnline()) {
                return;
            }
        }

        OTAManagerUtils.checkUpgradeFirmware(mContext,mModel.getDevId());
    }

    public void checkDeviceOnline() {
        L.d("TuyaCameraPlayer", "checkdeviceonline");
        // A device whose product id matches PID connects straight away, skipping both the online
        // check and the wireless-wake path.
        if (PID.equals(getProductId())) {
            connect();
            return;
        }

        if (mModel.inOnline()) {
            enableWirelessWake();
        } else {
            mView.noDeviceOnline();
            removeMessage();
        }
    }

    public void connect() {
        // 连接摄像机
        L.d("TuyaCameraPlayer", "connect --------------");
        mView.startVideoLoading(0, mContext.getResources().getString(R.string.ipc_errmsg_stream_connect));
        mModel.connectIPC();
    }

    public void talkBackClick() {
        // Starting talkback needs record permission; stopping it needs none. In call mode 1,
        // starting talkback also mutes the stream if it is not already muted.
        if (!mModel.isTalkBacking()) {
            if (PermissionChecker.hasRecordPermission()) {
                mModel.startTalkBack();
                if (mModel.callMode() == 1 && !mModel.isMuting()) {
                    mModel.mute();
                }
            } else {
                ToastUtil.shortToast(mContext, R.string.pps_not_recording);
            }
        } else {
            mModel.stopTalkBack();
        }
    }

    public void videoViewClick() {
        // Taps only matter in full screen. While recording, the toolbar is neither toggled nor put
        // on a hide timer.
        if (!mIsAllScreen) {
            return;
        }
        boolean isRecording = mModel.isRecording();
        if (!isRecording) {
            mView.screenToolBarShow(!mView.isScreenOperatorVisible());
            // Any pending hide is removed before a new one is queued, so only one 3000 ms timer is
            // ever pending.
            mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, MESSAGE_DELAY_LONG);
        }
    }

    private void handleupdateDeviceName() {
        mView.updateTitle(getDeviceName());
    }

    public boolean isRecording() {
        return mModel.isRecording();
    }

    public boolean checkCameraInit() {
        return mModel.isInitCamera();
    }


    public boolean isClickClarity() {
        int videoNum = mModel.getVideoNum();
        // Clarity can't be switched when the model reports 1 or -1 for the video count; for
        // example, 2 enables the button.
        if (videoNum == 1 || videoNum == -1) {
            return false;
        } else {
            return true;
        }
    }


    public void monitorQualityShift() {
        mModel.setVideoClarity();
    }

    private void handleGetCameraInfo(Message msg) {
        if (msg.arg1 == 0) {
            L.d(TAG, "getCameraInfo success");
            connect();
        } else {
            L.d(TAG, "getCameraInfo failure");
            mView.showNoPreviewUI(mContext.getString(R.string.ipc_errmsg_stream_connectfail));
        }
    }

    private void qualityUpdateCallback(Message msg) {
        Result result = (Result) msg.obj;
        // Assumes the Result holds a Boolean; a null or non-Boolean object would throw here.
        boolean hd = (Boolean) result.getObj();
        mView.updateMonitorQualityBt(hd);
    }

    public void displayElectricView() {
        if (mModel.isSupportElectric()) {
            // Icon thresholds use the raw battery value, while the shown percentage comes from
            // Constants.displayElectircValue.
            int batteryValue = (int) mModel.getElectricValue();
            int electric = Constants.displayElectircValue(batteryValue);
            // In electric mode 1 the icon is always camera_electric_0, and only the text tells
            // charging apart from a percentage.
            if (getElectricMode() == 1) {
                int resId = R.drawable.camera_electric_0;
                if (batteryValue == 0) {
                    mView.showElectricView(R.string.ipc_electric_power_charging, "", resId);
                } else {
                    mView.showElectricView(R.string.ipc_electric_percentage, electric + "%", resId);
                }

            } else {
                String batteryStr = String.valueOf(electric) + "%";
                // 0 shows the charging text with an empty value. For example, 20 gives
                // camera_electric_2, 50 (at least 36, below 66) gives camera_electric_1, and 80
                // gives camera_electric_3.
                if (batteryValue == 0) {
                    int resId = R.drawable.camera_electric_0;
                    mView.showElectricView(R.string.ipc_electric_power_charging, "", resId);
                } else if (batteryValue > 0 && batteryValue < BATTERY_PERCENT_LOW) {
                    int resId = R.drawable.camera_electric_2;
                    mView.showElectricView(R.string.ipc_electric_percentage, batteryStr, resId);
                } else if (batteryValue >= BATTERY_PERCENT_LOW && batteryValue < BATTERY_PERCENT_MEDIUM) {
                    int resId = R.drawable.camera_electric_1;
                    mView.showElectricView(R.string.ipc_electric_percentage, batteryStr, resId);
                } else {
                    int resId = R.drawable.camera_electric_3;
                    mView.showElectricView(R.string.ipc_electric_percentage, batteryStr, resId);
                }
            }
        } else {
            mView.hideElectricView();
        }
    }

    public int getElectricMode() {
        return mModel.getElectricModelValue();
    }

    private boolean isSupportWirelessWake() {
        return mModel.isSupportWirelessWake();
    }

    private boolean isWirelessWake() {
        return mModel.isWirelessWake();

    }

    private void enableWirelessWake() {
        // SDK provider 2 and 1 wake the device differently
        if (2 == mModel.getsdkProvider()) {
            if (mModel.isConnect()) {
                mView.startVideoLoading(0, mContext.getResources().getString(R.string.ipc_status_stream));
                mModel.playMonitor();
            } else {
                if (isSupportWirelessWake()) {
                    mModel.enableWirelessWake();
                }
                connect();
            }
        } else if (1 == mModel.getsdkProvider()) {
            // Provider 1: a device that supports wireless wake, is not awake and is not connected
            // gets a wake request and a 15000 ms timeout, and connecting waits for message 2050 or
            // the timeout.
            if(isSupportWirelessWake()){
                if(!mModel.isWirelessWake()){
                    if(!mModel.isConnect()) {
                        mView.startVideoLoading(0, mContext.getResources().getString(R.string.ipc_status_awake));
                        mModel.enableWirelessWake();
                        mHandler.sendEmptyMessageDelayed(MSG_WAITING_WAKE_UP, WAITING_WAKE_UP_DELAY_TIME);
                        return;
                    }
                }
            }
            // Reached when no wake wait is needed: play if already connected, otherwise connect.
            if (mModel.isConnect()) {
                mView.startVideoLoading(0, mContext.getResources().getString(R.string.ipc_status_stream));
                mModel.playMonitor();
            } else {
                connect();
            }
        }
    }

    private void wakeUpTimeOutCallBack() {
        // Runs when no wake result arrived within WAITING_WAKE_UP_DELAY_TIME and lets the view
        // offer a manual wireless wake.
        mView.showWirelessWake();
    }

    private void updateWifiSignalCallback(Message msg) {
        // A null message (sent for code 1999) or a message with a null obj clears the signal
        // display; a Result whose obj is null leaves the display unchanged.
        if (msg != null && msg.obj != null) {
            Result result = (Result) msg.obj;
            if (result.getObj() != null) {
                mView.updateWifiSignal(String.valueOf(result.getObj()));
            }
        } else {
            mView.updateWifiSignal(null);
        }
    }

    private void versionCheckSuccCallback(Message msg) {
        Result result = (Result) msg.obj;
        UpgradeInfoBean upgradeInfo = (UpgradeInfoBean) result.obj;
        if (upgradeInfo != null) {
            // Only an upgrade status of 1 reaches the view; other statuses and a null bean are
            // dropped.
            if (upgradeInfo.getUpgradeStatus() == 1) {
                mView.versionCheckSuccCallback(upgradeInfo);
            }
        }
    }

    public boolean isAllScreenStatus() {
        return mIsAllScreen;
    }

    public void doRetry() {
        // A retry replays the monitor on a live connection; otherwise it goes through the
        // wake-and-connect path again.
        if (mModel.isConnect()) {
            mView.startVideoLoading(0, mContext.getResources().getString(R.string.ipc_status_stream));
            mModel.playMonitor();
        } else {
            enableWirelessWake();
        }
    }

    public void generateCameraView(T viewHandle) {
        mModel.generateCameraView(viewHandle);
    }

    public void generateMonitor(Object sdk) {
        mModel.generateCameraView(sdk);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes come from the model and from this class. Every message, handled or not, is
        // also passed to super.handleMessage at the end.
        switch (msg.what) {
            case MSG_WAITING_WAKE_UP:
                // This timeout is removed when 2050 or 2051 arrives first, so it only fires if
                // neither result came in time.
                L.d("TuyaCameraPlayer", "wakeUpTimeOutCallBack " + mModel.isWirelessWake());
                wakeUpTimeOutCallBack();
                break;
            case MSG_REQUEST_WIFI_SIGNAL:
                mModel.requestWifiSignal();
                break;
            case MSG_HIDE_SCREEN_OPERATE:
                mView.screenToolBarShow(false);
                break;
            case 2036:
                // recording timer tick
                mModel.addRecordTimeCount();
                mView.updateRecordTime(mModel.getCurrentRecordTime());
                mHandler.sendEmptyMessageDelayed(2036, MESSAGE_DELAY_SHORT);
                break;
            case 2053:
                handleGetCameraInfo(msg);
                break;
            case 2024:
                muteCallback(msg);
                break;
            case 2018:
                // Stops the recording timer loop that 2019 started; without removeMessages the
                // record time would keep counting.
                mView.hideLoading();
                mView.showToast(R.string.fail);
                mView.stopRecordRefresh();
                mHandler.removeMessages(2036);
                break;

            case 2021:
                mView.setBtTalkbackStatus(1);
                mView.showToast(R.string.fail);
                break;
            case 2022:
                mView.setBtTalkbackStatus(2);
                mView.showToast(R.string.success);
                break;
            case 2023:
                mView.setBtTalkbackStatus(1);
                break;
            case 2019:
                mView.hideLoading();
                mView.startRecordRefresh();
                // Starts the 2036 timer loop that keeps the record time on screen updated.
                mHandler.sendEmptyMessageDelayed(2036, MESSAGE_DELAY_SHORT);
                break;
            case 2020:
                mView.hideLoading();
                // Stops the model's record time as well as the 2036 loop, then reports the saved
                // video.
                mModel.stopRecordTime();
                mView.showToast(R.string.pps_video_saved);
                mView.stopRecordRefresh();
                mHandler.removeMessages(2036);
                break;
            case 2017:
                snapCallback(msg);
                break;
            case 2014:
                qualityUpdateCallback(msg);
                break;
            case 2041:
                monitorCallback(msg);
                break;
            case 2033:
                connectIPCCallback(msg);
                break;
            case 2052:
                L.d("TuyaCameraPlayer", "MSG_FRAME_DATA ");
                break;
            case 2054:
                monitorQualityShiftCallback(msg);
                break;
            case 2000:
                updateWifiSignalCallback(msg);
                break;
            case 1999:
                updateWifiSignalCallback(null);
                break;
            case 3010:
                versionCheckSuccCallback(msg);
                break;
            case 2070:
                handleupdateDeviceName();
                break;
            case 2098:
                displayElectricView();
                break;
            case 2050:
                // Only provider 1 uses the wake wait: the timeout is cancelled, and the result is
                // read from the connection and wake state.
                if (1 == mModel.getsdkProvider()) {
                    mHandler.removeMessages(MSG_WAITING_WAKE_UP);
                    if (mModel.isConnect()) {
                        mView.removeWakeUpLayout();
                    } else {
                        L.d("TuyaCameraPlayer", "mModel.isWirelessWake() " + mModel.isWirelessWake());
                        if (mModel.isWirelessWake()) {
                            mView.enableWirlessAwakeSucc();
                        } else {
                            // Not connected and not awake: the connection is dropped and the
                            // manual wake prompt is shown.
                            mModel.disconnectIPC();
                            mView.showWirelessWake();
                        }
                    }
                }
                break;
            case 2051:
                // Cancels the pending wake timeout and shows the wake prompt at once, whatever the
                // SDK provider.
                mHandler.removeMessages(MSG_WAITING_WAKE_UP);
                mView.showWirelessWake();
                break;

        }

        return super.handleMessage(msg);
    }


    public void onResume() {
        // The model resumes before the online check so the check runs against resumed model state.
        mModel.onResume();
        checkDeviceOnline();
    }

    public void onPause() {
        mModel.onPause();
        // Teardown runs only for an online device: mute, end talkback, stop recording with mode 0,
        // stop the monitor, then disconnect unless setKeepConnect(true) was called.
        if (mModel.inOnline()) {
            if (!mModel.isMuting()) {
                mModel.mute();
            }
            if (mModel.isTalkBacking()) {
                mModel.stopTalkBack();
            }
            if (mModel.isRecording()) {
                mModel.stopVideoRecord(0);
            }
            mModel.stopPlayMonitor();
            if (!keepConnect) {
                mModel.disconnectIPC();
            }
        }
        removeMessage();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so no delayed message can reach
        // the model after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mModel.onDestroy();
        super.onDestroy();
    }


    private void removeMessage() {

    }


    public void stopVideoRecord() {
        if (mModel.isRecording()) {
            // Stops with mode 1, whereas onPause stops with mode 0.
            mModel.stopVideoRecord(1);
        }

    }

    public void setKeepConnect(boolean keepConnect) {
        // Read only by onPause; true keeps the IPC connection open across a pause.
        this.keepConnect = keepConnect;
    }

    public String getDeviceId() {
        return mModel.getDevId();
    }

    public int getSdkProvider() {
        return mModel.getSdkProvider();
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    public String getProductId() {
        return mModel.getProductId();
    }
}
