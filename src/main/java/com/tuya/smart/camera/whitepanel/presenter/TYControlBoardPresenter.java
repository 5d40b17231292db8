/*
 * Connects a camera control board to its views. Handler messages refresh the preview or playback
 * UI and unlock page tabs, while click messages open screens or dialogs or start record, snapshot
 * and talk-back operations. Operations go out as CameraEventSender events tagged with this
 * presenter's identity hash. Some are sent at once on the caller's thread, others from an RxJava
 * Observable on the single scheduler. startPlayback and startPreview switch the model's play mode
 * and lock the page tabs, which later status messages unlock. The calendar manager comes from the
 * camera panel view at construction and supplies the day for playback requests.
 */
package com.tuya.smart.camera.whitepanel.presenter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.camera.whitepanel.model.ITYControlBoardModel;
import com.tuya.smart.camera.whitepanel.model.TYControlBoardModel;
import com.tuya.smart.camera.whitepanel.view.ITYCameraPanelView;
import com.tuya.smart.camera.whitepanel.view.ITYControlBoardView;
import com.tuya.smart.utils.DialogUtil;
import com.tuya.smart.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TYControlBoardPresenter extends BasePresenter {

    /**
     * Set to null in onDestroy; the cast there needs the object to also be a BaseModel.
     */
    private ITYControlBoardModel mModel;

    private ITYControlBoardView mView;

    private ITYCameraPanelView mCameraView;


    private Context mContext;


    private CalendarManager mCalendarManager;

    public TYControlBoardPresenter(Context context, ITYControlBoardView view, ITYCameraPanelView cameraPanelView, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mCameraView = cameraPanelView;
        // Read only once, so the panel view must already hold its calendar manager when this
        // presenter is built.
        mCalendarManager = mCameraView.getCalendManager();
        mModel = new TYControlBoardModel(context, mHandler, devId);

    }

    private void handlePTZClick() {
        mCameraView.showPTZDialog();
    }

    private void handleShowClanderClick(Message msg) {
        mCameraView.showCalander();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            // Matched cases return true and so never reach BasePresenter; only unmatched codes
            // fall through to super.
            case 2033:
            case 2041:
                monitorCallback(msg);
                return true;

            // These codes release the tabs locked by startPlayback and refresh the playback UI.
            case 2025:
            case 2046:
            case 2039:
            case 2040:
                mView.lockedPageTab(false);
                mView.updatePlayBackUIstatus();
                return true;

            // The same refresh goes to whichever UI matches the model's current play mode.
            case 2018:
            case 2019:
            case 2020:
                if (mModel.getPlaymode() == ICameraP2P.PLAYMODE.LIVE) {
                    mView.updatePreviewUIstatus();
                } else {
                    mView.updatePlayBackUIstatus();
                }
                return true;

            case 2021:
            case 2022:
            case 2023:
                mView.updatePreviewUIstatus();
                return true;

            // Click codes from the control board; each one dispatches to a handler or screen and
            // consumes the message.
            case 91294:
                handleRecordClick(msg);
                return true;
            case 91295:
                snapshotClick(msg);
                return true;
            case 91293:
                handleTalkBack();
                return true;
            case 91300:
                mView.gotoPhotosActivity(mModel.getDevId());
                return true;
            case 91297:
                mView.gotoMonitionMonitorActivity(mModel.getDevId());
                return true;
            case 91291:
                handleShowClanderClick(msg);
                return true;
            case 91296:
                handlePTZClick();
                return true;
        }
        return super.handleMessage(msg);
    }

    public List<ControlFuncBean> getDataPreviewList() {
        return mModel.getPreviewFuncList();
    }

    public List<ControlFuncBean> getPlaybackDataList() {
        return mModel.getPlaybackFuncList();
    }


    /**
     * Shared by the 2033 and 2041 cases; it releases the tabs locked by startPreview.
     */
    private void monitorCallback(Message msg) {
        mView.lockedPageTab(false);
        mView.updatePreviewUIstatus();
    }


    private void snapshotClick(final Message msg) {
        // Request code 10 is also used by handleRecordClick. If storage permission is still
        // missing afterwards, only a toast is shown.
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            if (PermissionChecker.hasStoragePermission()) {
                //拥有存储卡读写权限
                mCameraView.showLoading();
                // Copied into a final local so the anonymous subscriber can send it as the event
                // payload.
                final Object snapObj = msg.obj;
                // The START event is sent inside subscribe, which subscribeOn(Schedulers.single())
                // moves off the calling thread.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.SNAP_OPERATION, CameraNotifyModel.SUB_ACTION.START, snapObj, System.identityHashCode(TYControlBoardPresenter.this));

                    }
                }).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();

            } else {
                ToastUtil.shortToast(mContext, R.string.pps_not_storage);
            }
        }
    }


    /**
     * Toggles recording from the model's current state: STOP is sent synchronously, and START is
     * sent from the single scheduler as in snapshotClick. The loading indicator appears in both
     * cases once storage permission passes.
     */
    public void handleRecordClick(Message msg) {
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            mCameraView.showLoading();
            if (mModel.isRecording()) {
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.RECORD_OPERATION, CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(this));
            } else {
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.RECORD_OPERATION, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TYControlBoardPresenter.this));
                    }
                }).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();
            }
        }
    }


    /**
     * Same toggle pattern as handleRecordClick, but gated on RECORD_AUDIO with request code 11 and
     * driven by isTalkBacking.
     */
    public void handleTalkBack() {
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11, R.string.pps_open_recording)) {
            mCameraView.showLoading();
            if (mModel.isTalkBacking()) {
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.TALK_OPERATION, CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(this));
            } else {
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.TALK_OPERATION, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(TYControlBoardPresenter.this));
                    }
                }).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();
            }

        }
    }


    public boolean isRecording() {
        return mModel.isRecording();
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the model is released and dropped; no method that reads
        // mModel may run after this, including pending dialog callbacks.
        super.onDestroy();
        ((BaseModel) mModel).onDestroy();
        mModel = null;
    }

    public void onFuncClick(String action) {
        mModel.onFuncClick(action);
    }


    /**
     * Does nothing if already in playback. While recording, a dialog asks first: Confirm also
     * stops the recording, and the listener calls shift2MoniterMode for any button without
     * changing the play mode here. Otherwise the mode is set, the tabs are locked and live play is
     * stopped. The SD card state then decides between requesting the selected day's data and
     * reporting the card status.
     */
    public void startPlayback() {
        if (mModel.getPlaymode() == ICameraP2P.PLAYMODE.PLAYBACK) {
            return;
        }
        if (isRecording()) {
            DialogUtil.customDialog(mContext, mContext.getString(R.string.point_out), mContext.getString(R.string.pps_video_shift_tip), mContext.getString(R.string.Confirm), mContext.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.RECORD_OPERATION, CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(TYControlBoardPresenter.this));
                    }
                    mView.shift2MoniterMode();
                }
            }).show();

        } else {
            mModel.setMode(ICameraP2P.PLAYMODE.PLAYBACK);
            mView.lockedPageTab(true);
            CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.CONTROLBORAD_STOP_PLAY, System.identityHashCode(this));
            int result = mModel.stateSDCard();
            // 1: SD card present and usable
            if ((1 == result)) {

                // -3: no day selected on the calendar yet
                if (mCalendarManager.getSelectedYear() == -3) {
                    mCalendarManager.resetSelectCurrentDay();
                }
                // Built after the -3 check, so an unselected calendar yields the current day
                // rather than the -3 value.
                String dateTime = CalendarManager.getDayString(mCalendarManager.getSelectedYear(), mCalendarManager.getSelectedMonth(), mCalendarManager.getSelectedDay());
                mCameraView.togglevideoLoading(View.VISIBLE, mContext.getString(R.string.ipc_status_stream));
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.CONTROLBORAD_REQUEST_DAY, dateTime, System.identityHashCode(this));
            } else {
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.SDCARD, CameraNotifyModel.SUB_ACTION.SDCARD_STATUS, result, System.identityHashCode(this));
                // No day request is sent on this path, so the tabs locked above are released at
                // once.
                mView.lockedPageTab(false);
            }
        }
    }


    /**
     * Mirror of startPlayback for live view: it returns if the mode is already LIVE, and its
     * recording dialog calls shift2PlayBackMode.
     */
    public void startPreview() {

        if (mModel.getPlaymode() == ICameraP2P.PLAYMODE.LIVE) {
            return;
        }

        if (isRecording()) {
            DialogUtil.customDialog(mContext, mContext.getString(R.string.point_out), mContext.getString(R.string.pps_video_shift_tip), mContext.getString(R.string.Confirm), mContext.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.RECORD_OPERATION, CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(TYControlBoardPresenter.this));
                    }
                    mView.shift2PlayBackMode();
                }
            }).show();
        } else {

            mModel.setMode(ICameraP2P.PLAYMODE.LIVE);
            mView.lockedPageTab(true);
            // Playback is stopped before live play starts; both events carry the same identity
            // hash as every other event from this presenter.
            CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.CONTROLBORAD_STOP_PLAYBACK, System.identityHashCode(this));
            CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.CONTROLBORAD_START_PLAY, System.identityHashCode(this));
        }
    }
}
