/*
 * Drives the doorbell call screen by handing this presenter's handler to the panel model and
 * reacting in handleMessage to the message codes it receives, updating the view for each. Video
 * starts through onResume and doRetry: if the model is not connected it calls connect, then
 * message 2033 with arg1 0 starts playback and, once this user has answered the call, two-way
 * talk. Remote unlock uses the lock id from message 4103 and passes through openDoor's checks, the
 * slide unlock view and openDoorRequest. isOpening and isShowedUnlockResult stop the slide view
 * and the result toast from repeating. keepConnect makes finishDoorBellCall and onDestroy leave
 * the connection open.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.bean.TYDoorBellCallModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.CameraLockBean;
import com.tuya.smart.ipc.camera.doorbellpanel.model.DoorBellDirectCameraPanelModel;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellDirectCameraPanelModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellDirectCameraView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.syteno.stencil.component.media.MediaUtils;
import com.syteno.stencil.component.media.PlayMediaEnum;

import java.util.List;
import java.util.Map;

/**
 * Doorbell call panel controller
 *
 */
public class DoorBellDirectCameraPresenter extends BasePresenter {
    private Context mContext;

    private IDoorBellDirectCameraPanelModel mModel;
    private IDoorBellDirectCameraView mView;
    private String devId = "";
    private String messageId;
    /**
     * Lock id delivered by message 4103; null or empty means no lock is bound, and openDoor and
     * showDoorLockView then do nothing.
     */
    private String bindLockId;
    /**
     * Cleared each time the slide unlock view opens and set after the first result toast, so
     * reports from 4111 and 4112 give at most one toast per attempt.
     */
    private boolean isShowedUnlockResult = false;
    /**
     * When true, finishDoorBellCall skips hangup and disconnect, and onDestroy skips destroying
     * the model.
     */
    private boolean keepConnect = false;
    /**
     * When true, startPlay reads the panel rotation angle before playing.
     */
    private boolean isDoorLockCall = false;
    /**
     * Set when a 4110 request with a positive state first opens the slide view, so repeated
     * requests do not reopen it; cleared by a non-positive state, openDoorRequest and closeUnlock.
     */
    private boolean isOpening = false;

    public DoorBellDirectCameraPresenter(Context context, String devId, IDoorBellDirectCameraView callback) {
        super(context);
        mContext = context;
        this.devId = devId;
        this.mView = callback;
        // The model gets mHandler, so its results reach handleMessage on the handler's thread.
        mModel = new DoorBellDirectCameraPanelModel(context, devId, mHandler);
    }

    public List<CameraLockBean> getLockModel(){
        return mModel.getLockModel();
    }

    public void accessLockSupport(){
        mModel.accessLockSupport();
    }

    public boolean hasBindLock(){
        return !TextUtils.isEmpty(bindLockId);
    }

    /**
     * Called when message 4103 delivers the lock id; the lock view appears only if a lock is bound
     * and this user has answered the call.
     */
    private void showDoorLockView(){
        if (!hasBindLock())return;
        if (!isAccept()) return;
        mView.showDoorLock();
    }

    /**
     * Checks run in order: the lock device is in the home cache, it is online, and the model
     * supports remote unlock requests. The first check that fails shows its toast and stops; with
     * no bound lock nothing happens.
     */
    public void openDoor(){
        if (hasBindLock()){
            DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(bindLockId);
            if (deviceBean == null){
                mView.showToast(R.string.no_device_found);
                return;
            }else if (!deviceBean.getIsOnline()){
                mView.showToast(R.string.equipment_offline);
                return;
            }else if (!mModel.isSupportRemoteUnlockRequest()){
                mView.showToast(R.string.ipc_remote_unlock_unsupport);
                return;
            }
            showSlideUnlockView();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Ignored unless this user answered the call; only when arg1 is 0 is obj cast to a
            // boolean for the one-time result toast.
            case 4111://Remote unlock result
                if (!isAccept()) break;
                mView.hideLoading();
                if (msg.arg1 == 0) {
                    showUnlockResult((boolean) msg.obj);
                }
                break;
            case 4104://Remote unlock response
                if (!isAccept()) break;
                if (msg.arg1 == 10001) {
                    // If any follow-up report is supported, loading stays visible and the report
                    // cases below hide it; otherwise it is hidden here. Either way the slide view
                    // is reset.
                    if (mModel.isSupportRemoteUnlockResult() || mModel.isSupportRemoteUnlockMonitor() || mModel.isSupportRemoteUnlockBluetooth()) {
                        L.i("DoorBellDirectCameraPresenter","unlock success, waiting for dp update");
                    }else {
                        mView.hideLoading();
                        L.i("DoorBellDirectCameraPresenter","unlock success, no dp ");
                    }
                    mView.showResetSlideUnlockView();
                    mView.showAcceptOpenView();
                } else {
                    mView.hideLoading();
                    mView.showResetSlideUnlockView();
                    mView.showToast(R.string.ipc_remote_unlock_failed);
                }
                break;
            case 4103://Bound door lock list
                if (msg.arg1 == 10001) {
                    // obj carries the bound lock id as a String.
                    bindLockId = (String) msg.obj;
                    showDoorLockView();
                }
                break;
            case 4110://Unlock request
                if (!isAccept()) break;
                if (msg.arg1 == 0) {
                    // A positive state opens the slide view once; zero or below returns to the
                    // accept-open view and allows a later reopen.
                    int state = (int) msg.obj;
                    if (state > 0) {
                        if (!isOpening){
                            showSlideUnlockView();
                            isOpening = true;
                        }
                    } else {
                        mView.showAcceptOpenView();
                        isOpening = false;
                    }
                }
                break;
            case 2024:
                // arg1 of 0 is passed to the view as true.
                boolean isOpenMute = msg.arg1 == 0;
                mView.showSpeakerOpera(isOpenMute);
                break;
            case 2033:
                if (msg.arg1 == 0) {
                    // arg1 0 with the model connected starts playback, plus talk if answered; arg1
                    // 0 without a connection shows the failure view; any other arg1 is ignored.
                    if (mModel.isConnect()) {
                        L.d("TuyaCameraPlayer", "p2p requestCameraInfo success");
                        startPlay();
                        if (isAccept()) {
                            startTalk();
                        }
                    } else {
                        L.d("TuyaCameraPlayer", "p2p requestCameraInfo failure");
                        mView.showCameraInfoFailed();
                    }
                }
                break;
            case 3001:
                if (msg.arg1 == 0) {
                    // The play view is shown in its answered or unanswered layout depending on
                    // isAccept.
                    mView.showCameraPlayView(isAccept());
                } else {
                    mView.showCameraInfoFailed();
                }
                break;
            case 2022:
                // 2022 and 2021 both go to handleSpeak, as success and failure.
                handleSpeak(true);
                break;
            case 2021:
                handleSpeak(false);
                break;
            case 4114:
                mView.showSupportLocks(mModel.getLockModel());
                break;
            case 4115:
                //锁状态变更响应
                mView.updateSupportLock(msg.arg1);
                break;
            case 4112:
                handleUnlockMonitor(msg);
                break;
            case 4113:
                //蓝牙开锁
                if (!isAccept()) {
                    break;
                }
                mView.hideLoading();//使用消息监听只要收到上报就隐藏loading弹框
                if (msg.arg1 == 0) {
                    try {
                        // obj is parsed through its string form, so an Integer 1 or a String "1"
                        // both give the success toast; an unparsable value, including null, is
                        // caught and shows no toast.
                        int result = Integer.parseInt(String.valueOf(msg.obj));
                        if (result == 1) {
                            mView.showToast(R.string.ipc_remote_unlock_success);
                        } else {
                            mView.showToast(R.string.ipc_remote_unlock_failed);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 4116:
                mView.showToast(msg.arg1 == 0 ? R.string.success : R.string.fail);
                break;
            default:
                break;

        }

        // Every case, including unknown codes, still returns the base class result.
        return super.handleMessage(msg);
    }

    /**
     * Result 0 gives the success toast and anything else the failure toast; for example obj 3
     * shows failure and logs "unlock failed:3". A null obj only hides loading.
     */
    private void handleUnlockMonitor(Message msg) {
        if (!isAccept()) {
            return;
        }
        mView.hideLoading();
        if (msg.arg1 == 0) {
            if (msg.obj != null) {
                int result = (int) msg.obj;
                showUnlockResult(result == 0);
                if (result != 0){
                    L.i("DoorBellDirectCameraPresenter","unlock failed:"+result);
                }
            }
        }
    }

    /**
     * On success, a call not yet answered by this user is answered first through messageId, then
     * sound starts; the speak view is updated in both cases.
     */
    private void handleSpeak(boolean isSuccess) {
        if (isSuccess) {
            if (!isAccept()) {
                TuyaIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().answerDoorBellCall(messageId);
            }
            mModel.startPlaySound();
        } else {
            ToastUtil.showToast(mContext, R.string.ipc_video_call_intercom_failed);
        }
        mView.showSpeakView(isSuccess);
    }

    public void changeLockStatus(String lockId, boolean isLock){
        mModel.changeLockStatus(lockId,isLock);
    }

    /**
     * Shows one toast per unlock attempt until showSlideUnlockView clears the flag.
     */
    private void showUnlockResult(boolean isSuccess) {
        if (isShowedUnlockResult) {
            return;
        }
        if (isSuccess) {
            mView.showToast(R.string.ipc_remote_unlock_success);
        } else {
            mView.showToast(R.string.ipc_remote_unlock_failed);
        }
        isShowedUnlockResult = true;
    }

    private void showSlideUnlockView() {
        isShowedUnlockResult = false;
        mView.showSlideUnlockView();
    }

    /**
     * Shows the connecting text and asks the model to connect; the outcome is handled in case
     * 2033.
     */
    private void requestCameraInfo() {
        L.d("TuyaCameraPlayer", "requestCameraInfo --------------");
        mView.showCameraInfoConnect(mContext.getString(R.string.ipc_errmsg_stream_connect));
        mModel.connect();
    }

    /**
     * Door lock calls take the rotation path, which itself ends in mModel.startPlay.
     */
    private void startPlay() {
        mView.showCameraInfoConnect(mContext.getString(R.string.ipc_status_stream));
        if (isDoorLockCall) {
            getCameraRotateAngle(mModel.getDevId());
        } else {
            mModel.startPlay();
        }

    }

    /**
     * Posted to mHandler so that a result from the async panel-info callback still reaches the
     * view on the handler's thread; an angle of 0 leaves the view's rotation unchanged.
     */
    private void showCameraViewRotateAngleAndPlay(final int rotateAngle) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rotateAngle != 0) {
                    mView.setCameraViewRotateAngle(rotateAngle);
                }
                mModel.startPlay();
            }
        });
    }

    /**
     * Each branch ends in showCameraViewRotateAngleAndPlay, so playback still starts with angle 0
     * when the home data, device or panel info is unavailable.
     */
    public void getCameraRotateAngle(String devId) {
        if (TuyaIPCSdk.getHomeProxy() == null){
            showCameraViewRotateAngleAndPlay(0);
            return;
        }
        DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        int rotateAngle = 0;
        if (deviceBean != null) {
            Map th = deviceBean.getPanelConfig();
            if (th == null) {
                // No cached panel config, so the product's panel info is fetched and the angle is
                // taken from it, or 0 on error.
                PluginManager.service(ITuyaDevicePlugin.class).getSyteNoDeviceInstance().getProductPanelInfoBean(deviceBean.getProductId(), new ITuyaDataCallback<ProductPanelInfoBean>() {
                    @Override
                    public void onSuccess(ProductPanelInfoBean result) {
                        int rotateAngle = parseRotateAngle(result.getPanelConfig());
                        showCameraViewRotateAngleAndPlay(rotateAngle);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        showCameraViewRotateAngleAndPlay(0);
                    }
                });
            } else {
                rotateAngle = parseRotateAngle(th);
                showCameraViewRotateAngleAndPlay(rotateAngle);
            }
        } else {
            showCameraViewRotateAngleAndPlay(0);
        }
    }

    /**
     * Reads fun.rotatePicture from the config map; for example {"fun":{"rotatePicture":90}} gives
     * 90. A missing "fun" key gives 0, and a missing rotatePicture makes the unboxing throw, which
     * the catch turns into 0.
     */
    private int parseRotateAngle(Map th) {
        int rotateAngle = 0;
        try {
            JSONObject jsonOb = new JSONObject(th);
            if (jsonOb.containsKey("fun")) {
                JSONObject fine = jsonOb.getJSONObject("fun");
                rotateAngle = fine.getInteger("rotatePicture");
            }
        } catch (Exception e) {

        }
        return rotateAngle;
    }


    /**
     * Retry the p2p connection and playback
     */
    public void doRetry() {
        // An offline device does nothing; a connected model replays, talking too if answered, and
        // otherwise a new connection is requested.
        if (!mModel.inOnline()) {
            return;
        }
        if (mModel.isConnect()) {
            startPlay();
            if (isAccept()) {
                startTalk();
            }
        } else {
            requestCameraInfo();
        }
    }

    /**
     * Talk, sound and playback are stopped before the model's own pause; onResume reverses this
     * through doRetry.
     */
    public void onPause() {
        if (mModel.isTalking()) {
            mModel.stopTalk();
        }
        mModel.stopPlaySound();
        if (mModel.isPlaying()) {
            mModel.stopPlay();
        }
        mModel.onPause();
    }

    public void onPauseMute(){
        // Sound is toggled only for calls this user answered.
        if (isAccept()){
            mModel.stopPlaySound();
        }
    }

    public void onResumeMute(){
        if (isAccept()) {
            mModel.startPlaySound();
        }
    }

    public void onResume() {
        mModel.onResume();
        doRetry();
    }

    /**
     * P2P Voice
     */
    public void startTalk() {
        // Already talking returns early. Without record permission, permission is requested with
        // request code 11 and this call does not start talk.
        if (mModel.isTalking()) {
            return;
        }
        boolean hasRecordPermission = PermissionChecker.hasRecordPermission();
        if (hasRecordPermission) {
            mModel.startTalk();
        } else {
            PermissionChecker.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11, R.string.pps_open_recording);
        }
    }

    /**
     * hang off
     */
    public void hangOff() {
        // Hangup is skipped when the doorbell manager is not available.
        if (TuyaIPCSdk.getDoorbell() != null) {
            TuyaIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().hangupDoorBellCall(messageId);
        }
    }

    public void openDoorRequest(){
        // Loading stays until message 4104 or a later report hides it; clearing isOpening lets a
        // new 4110 request reopen the slide view.
        mView.showLoading();
        mModel.openDoorRequest(bindLockId);
        isOpening = false;
    }

    public void closeUnlock(){
        // The close request is sent only when supported, but isOpening is cleared either way.
        if (mModel.isSupportRemoteUnlockRequest()){
            mModel.sendRemoteUnlockCloseRequest();
        }
        isOpening = false;
    }

    public int getSdkProvider(){
        return mModel.getSdkProvider();
    }

    /**
     * reject the called
     */
    public void cancel() {
        // Uses the id stored by setMessageId, so that must be set before this call.
        cancel(messageId);
    }

    /**
     * reject the called
     */
    public void cancel(String message_id) {
        if (TuyaIPCSdk.getDoorbell() != null) {
            TuyaIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(message_id);
        }
    }

    /**
     * Stops talk, playback and ringtone. Unless keepConnect is set, an answered call is hung up
     * and the model disconnects; an unanswered call is not refused here.
     */
    public void finishDoorBellCall() {
        if (mModel.isTalking()) {
            mModel.stopTalk();
        }
        if (mModel.isPlaying()) {
            mModel.stopPlay();
        }
        stopMedia();
        if (!keepConnect) {
            if (isAccept()) {
                hangOff();
            }
            mModel.disconnect();
        }
    }

    /**
     * Finish the doorbell call when it was ended by the device
     */
    public void finishDoorBellCallByDevice() {
        // Unlike finishDoorBellCall this always disconnects, ignoring keepConnect, and sends no
        // hangup.
        if (mModel.isTalking()) {
            mModel.stopTalk();
        }
        if (mModel.isPlaying()) {
            mModel.stopPlay();
        }
        stopMedia();
        mModel.disconnect();
    }

    public void generateMonitor(Object info) {
        mModel.generateMonitor(info);
    }


    public void queryBoundDoorLock(){
        mModel.getBindList();
    }

    /**
     * Play doorbell Music
     */
    public void initMedia() {
        // Any exception from starting the ringtone is caught so it never propagates to the caller.
        try {
            long[] l = new long[]{2000, 1000};
            MediaUtils.playMedia(mContext, true, true, l, true, PlayMediaEnum.LONGBELL);
        } catch (Exception e) {

        }
    }

    /**
     * Stop playing doorbell Music
     */
    public void stopMedia() {
        MediaUtils.stopMedia(mContext);
    }

    public void setIsDoorLockCall(boolean isDoorLockCall) {
        this.isDoorLockCall = isDoorLockCall;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void startMute(){
        mModel.startPlaySound();
    }

    /**
     * Has the call been answered
     */
    public boolean isAccept() {
        // Looks up the call by messageId; an unknown id gives a null model and so false. Most
        // unlock and talk handlers depend on this.
        TYDoorBellCallModel model = TuyaIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().getCallModelByMessageId(messageId);
        return model != null && model.isAnsweredBySelf();
    }

    public void keepConnect(boolean keep) {
        this.keepConnect = keep;
        // The flag is also passed to the model.
        mModel.keepConnect(keepConnect);
    }

    @Override
    public void onDestroy() {
        stopMedia();
        // Pending messages and posted runnables are removed so none reach the view after destroy;
        // the model is destroyed only when keepConnect is false.
        mHandler.removeCallbacksAndMessages(null);
        if (!keepConnect) {
            mModel.onDestroy();
        }

        super.onDestroy();
    }

}
