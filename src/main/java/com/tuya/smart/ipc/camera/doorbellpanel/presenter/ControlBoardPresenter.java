/*
 * Presenter for the doorbell camera control board. It builds a ControlBoardModel for the device id
 * and reacts to messages arriving on its handler. Codes 2019 to 2023, 2033 and 2041 refresh the
 * view, and the first group also hides the loading indicator. The 91293 to 91300 codes are panel
 * actions: talk, record, snapshot, playback, photos and the monitor screen. Record, talk and
 * snapshot check storage or audio permission, then post a RECORD, TALK or SNAP operation event
 * with START or STOP, tagged with this presenter's identity hash.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.camera.utils.permission.PermissionChecker;
import com.tuya.smart.ipc.camera.doorbellpanel.model.ControlBoardModel;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IControlBoardModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IControlBoardView;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ControlBoardPresenter extends BasePresenter {
    private static final String TAG = "CameraPanelPresenter";
    private IControlBoardView mView;
    private Context mContext;
    private IControlBoardModel mModel;
    private IDoorBellCameraView mCameraView;

    public ControlBoardPresenter(Context context, IControlBoardView iControlBoardView,
                                 IDoorBellCameraView panelView, String id) {
        super(context);
        this.mContext = context;
        this.mView = iControlBoardView;
        // The model is given the presenter's mHandler to post its results on.
        this.mModel = new ControlBoardModel(context, mHandler, id);
        this.mCameraView = panelView;

    }

    private void handlePlaybackClick() {
        this.mCameraView.gotoDoorBellCameraPlaybackActivity();
    }
    /**
     * The message is not read; the view is only told to refresh.
     */
    private void updateLiveUIStatus(Message message) {
        mView.updateUIStatus();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // These codes also end the loading state that handleRecordClick shows before starting
            // or stopping a recording.
            case 2019:
            case 2020:
            case 2021:
            case 2022:
            case 2023:
                mCameraView.hideLoading();
                updateLiveUIStatus(msg);
                break;
            case 2033:
            case 2041:
                updateLiveUIStatus(msg);
                break;
            case 91294:
                handleRecordClick(msg);
                break;
            case 91293:
                handleTalkBack(msg);
                break;
            case 91295:
                handleSnapClick(msg);
                break;
            case 91299:
                handlePlaybackClick();
                break;
            case 91300:
                mView.gotoPhotosActivity(mModel.getDevId());
                break;
            case 91297:
                mView.gotoMonitionMonitorActivity(mModel.getDevId());
                break;
            default:
                break;
        }
        // Returns true for every code, unknown ones included, so each message counts as handled.
        return true;
    }

    /**
     * The control function list comes straight from the model.
     */
    public List<ControlFuncBean> getDataPreviewList() {
        return mModel.getPreviewFuncList();
    }

    public void handleRecordClick(Message msg) {
        // Nothing happens if requestPermission returns false. Past it, stopping needs no further
        // check, while starting still needs hasStoragePermission.
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            mCameraView.showLoading();
            if (mModel.isRecording()) {
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.RECORD_OPERATION,
                        CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(this));
            } else {
                if (PermissionChecker.hasStoragePermission()) {
                    // The start event is posted from the subscribe callback on
                    // Schedulers.single(), off the calling thread. The emitter is never used.
                    Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(ObservableEmitter<Object> emitter) {
                            CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.RECORD_OPERATION,
                                    CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(ControlBoardPresenter.this));
                        }
                    }).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).subscribe();
                } else {
                    ToastUtil.shortToast(mContext, R.string.pps_not_storage);
                }
            }
        }
    }

    public void handleSnapClick(Message msg) {
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            if (PermissionChecker.hasStoragePermission()) {
                // msg.obj must be a String or null here; it travels with the snap event.
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.SNAP_OPERATION,
                        CameraNotifyModel.SUB_ACTION.START, (String) msg.obj, System.identityHashCode(this));
            } else {
                ToastUtil.shortToast(mContext, R.string.pps_not_storage);
            }
        }
    }

    public void handleTalkBack(Message msg) {
        // Uses the audio permission with request code 11, where record and snap use storage with
        // 10. Stopping talk needs no further check; starting also needs hasRecordPermission.
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11, R.string.pps_open_recording)) {
            if (mModel.isTalking()) {
                CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.TALK_OPERATION,
                        CameraNotifyModel.SUB_ACTION.STOP, System.identityHashCode(this));
            } else {
                if (PermissionChecker.hasRecordPermission()) {
                    CameraEventSender.sendSuccessEvent(mModel.getDevId(), CameraNotifyModel.ACTION.TALK_OPERATION,
                            CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(this));
                } else {
                    ToastUtil.shortToast(mContext, R.string.pps_not_recording);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        // After this, onFuncClick, getDataPreviewList and the message handlers must not be used,
        // since mModel is null.
        mModel = null;
        super.onDestroy();
    }

    /**
     * Passes the clicked function code straight to the model.
     */
    public void onFuncClick(String code) {
        mModel.onFuncClick(code);
    }

}
