/*
 * Presenter for the preset point preview screen. It turns view lifecycle calls into model calls,
 * and turns the model's messages on the shared mHandler into view states and toasts. Resume runs
 * checkDeviceOnline, then initCamera, which shows a sleep error, starts playback if already
 * connected, or connects; message 2033 then starts playback or shows a connect failure, and 2041
 * reports the playback outcome. rotatePoint remembers the point id so that a matching 7201 reply
 * shows a save-success toast. PTZ, focus and preset calls are passed straight through to the
 * model.
 */
package com.tuya.smart.ipc.presetpoint.present;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.mode.CameraFocus;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;
import com.tuya.smart.ipc.presetpoint.model.CameraPresetPointPreviewModel;
import com.tuya.smart.utils.ToastUtil;

public class CameraPresetPointPreviewPresenter extends BasePresenter {

    private Context mContext;

    private CameraPresetPointPreviewContract.ICameraPresetPointPreviewView mView;

    private CameraPresetPointPreviewContract.ICameraPresetPointPreviewModel mModel;

    /**
     * Holds the id last passed to rotatePoint. It stays null until that first call, so no
     * save-success toast can show before then.
     */
    private String selPoint;

    public CameraPresetPointPreviewPresenter(Context context, String devId, CameraPresetPointPreviewContract.ICameraPresetPointPreviewView view) {
        super(context);
        this.mContext = context;
        this.mView = view;
        mModel = new CameraPresetPointPreviewModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // These codes arrive from the model through mHandler. Each message, handled here or not,
        // is still passed to the base handler after the switch.
        switch (msg.what) {
            case 2033:
                handleConnect();
                break;
            case 2082:
                handleSleep(msg);
                break;
            case 2041:
                handlePlayMonitor(msg);
                break;
            case 7200:
                // Only arg1 == 0 is acted on. Of the dp codes, only the CALIBRATING and ROTATE
                // values produce a toast; any other value is ignored.
                if (msg.arg1 == 0) {
                    String dpCode = (String) msg.obj;
                    if (dpCode.equals(PTZDirection.CALIBRATING.getDpValue())) {
                        ToastUtil.showToast(mContext, com.tuya.smart.ipc.camera.ui.R.string.ipc_gambal_toast_calibrating);
                    } else if (dpCode.equals(PTZDirection.ROTATE.getDpValue())) {
                        ToastUtil.showToast(mContext, com.tuya.smart.ipc.camera.ui.R.string.ipc_gambal_toast_limit);
                    }
                }
                break;
            case 7201:
                if(msg.arg1 == 0) {
                    String preset = (String)msg.obj;
                    // The literal "101" is checked before selPoint, so it shows the save-failed
                    // toast even if selPoint is also "101". For example, after rotatePoint("3"), a
                    // reply of "3" shows save success and a reply of "2" shows nothing.
                    if("101".equals(preset)) {
                        ToastUtil.showToast(mContext,com.tuya.smart.ipc.camera.ui.R.string.ipc_settings_preset_save_failed);
                    }else if(selPoint != null && selPoint.equals(preset)) {
                        ToastUtil.showToast(mContext,com.tuya.smart.ipc.camera.ui.R.string.save_success);
                    }

                }
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Expects msg.obj to be a Result whose obj is a Boolean. A null Result or a null obj is
     * ignored. When the device is awake, the whole online and init check runs again.
     */
    private void handleSleep(Message msg) {
        Result result = (Result) msg.obj;
        if (result != null && result.obj != null) {
            boolean sleep = (boolean) result.obj;
            if (!sleep) {
                checkDeviceOnline();
            } else {
                mView.errorCameraLiveUI(com.tuya.smart.ipc.camera.ui.R.string.ipc_errmsg_device_sleep_tip, com.tuya.smart.ipc.camera.ui.R.string.ipc_panel_open_camera);
            }
        }
    }

    /**
     * When still not connected and the model reports the device asleep, no error is shown here;
     * the sleep case is left to the other paths.
     */
    private void handleConnect() {
        if (mModel.isConnect()) {
            mView.showVideoLoading(1, com.tuya.smart.ipc.camera.ui.R.string.ipc_status_stream);
            mModel.startPlay();
        } else if (!mModel.isDeviceSleep()) {
            mView.errorCameraLiveUI(com.tuya.smart.ipc.camera.ui.R.string.ipc_errmsg_stream_connectfail, com.tuya.smart.ipc.camera.ui.R.string.ipc_panel_monitor_retry);
        }
    }

    /**
     * arg1 == 0 means playback started. Any other value shows the retry error.
     */
    private void handlePlayMonitor(Message msg) {
        if (msg.arg1 == 0) {
            mView.showCameraLiveUI();
        } else {
            mView.errorMonitorUI(com.tuya.smart.ipc.camera.ui.R.string.ipc_status_stream_failed, com.tuya.smart.ipc.camera.ui.R.string.ipc_panel_monitor_retry);
        }
    }

    @Override
    public void onDestroy() {
        // The model is shut down first. Pending handler messages are then dropped so none reach
        // the view after teardown, and the base cleanup runs last.
        mModel.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onResume() {
        mModel.onResume();
        checkDeviceOnline();
    }

    /**
     * Playback is stopped before the model pauses and the connection drops. onResume rebuilds all
     * of this through checkDeviceOnline.
     */
    public void onPause() {
        mModel.stopPlay();
        mModel.onPause();
        disconnect();
    }

    public void checkDeviceOnline() {
        // If the device is offline, no connect or playback is attempted.
        if (mModel.inOnline()) {
            initCamera();
        } else {
            mView.noDeviceOnline();
        }
    }

    /**
     * A shared device only gets a permission toast. Otherwise the view shows the waking state and
     * the model is asked to turn device sleep off.
     */
    private void deviceSleepClick() {
        if (mModel.isShare()) {
            ToastUtil.showToast(mContext, com.tuya.smart.ipc.camera.ui.R.string.ipc_errmsg_awaken_without_permission);
        } else {
            mView.showVideoLoading(1, com.tuya.smart.ipc.camera.ui.R.string.ipc_status_awake);
            mModel.enableDeviceSleep(false);
        }
    }

    private void initCamera() {
        // Sleep is checked first, so no connect or playback starts while the device sleeps. The
        // early return keeps the loading UI from replacing the error.
        if (mModel.isDeviceSleep()) {
            mView.errorCameraLiveUI(com.tuya.smart.ipc.camera.ui.R.string.ipc_errmsg_device_sleep_tip, com.tuya.smart.ipc.camera.ui.R.string.ipc_panel_open_camera);
            return;
        }
        if (mModel.isConnect()) {
            mView.showVideoLoading(1, com.tuya.smart.ipc.camera.ui.R.string.ipc_status_stream);
            mModel.startPlay();
        } else {
            mView.showVideoLoading(1, com.tuya.smart.ipc.camera.ui.R.string.ipc_errmsg_stream_connect);
            mModel.connect();
        }
    }

    /**
     * Unlike initCamera, this call skips the sleep and online checks and always starts a connect.
     */
    public void connect() {
        mView.showVideoLoading(1, com.tuya.smart.ipc.camera.ui.R.string.ipc_errmsg_stream_connect);
        mModel.connect();
    }

    public void disconnect() {
        mModel.disconnect();
    }

    /**
     * A sleeping device goes to the wake path. Otherwise the full online check runs again.
     */
    public void doRetry() {
        if (mModel.isDeviceSleep()) {
            deviceSleepClick();
        } else {
            checkDeviceOnline();
        }
    }

    public void setPointDirection(PTZDirection ptzDirection) {
        mModel.startPtz(ptzDirection);
    }

    /**
     * selPoint is set before the model call, so a 7201 reply for this point is already recognised
     * when it arrives.
     */
    public void rotatePoint(String pointID) {
        selPoint = pointID;
        mModel.rotatePoint(pointID);
    }

    public void generateMonitor(Object mSurfaceViewOrTextureView) {
        mModel.generateMonitor(mSurfaceViewOrTextureView);
    }

    public int getSdkProvider() {
        return mModel.getSdkProvider();
    }

    public void stopPTZ() {
        mModel.stopPtz();
    }

    /**
     * Focus counts as supported only when the model supports both setting focus and stopping it.
     */
    public boolean isSupportFocus() {
        return mModel.isSupportFocus() && mModel.isSupportStopFocus();
    }

    public boolean isSupportPTZ() {
        return mModel.isSupportPTZ();
    }

    public void setFocus(CameraFocus cameraFocus) {
        mModel.setFocus(cameraFocus);
    }

    public void stopFocus() {
        mModel.stopFocus();
    }

    public int supportDirection () {
        return mModel.supportPtzDirection();
    }

    /**
     * Unlike rotatePoint, this call leaves selPoint unchanged.
     */
    public void setPresetSet(String code) { mModel.setPresetSet(code); }
}
