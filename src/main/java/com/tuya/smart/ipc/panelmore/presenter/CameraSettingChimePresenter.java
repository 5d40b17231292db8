/*
 * Drives a doorbell chime settings list. User actions (onClick, onProgressChanged, removeRing,
 * setRuntimeValue) go to a CameraSettingChimeModel, and the model reports back through mHandler,
 * where handleMessage turns each code into view updates or screen jumps. handleMessage hides the
 * loading indicator first for every message, so a showLoading from a user action lasts only until
 * the next message of any code. Codes 1221, 1222 and 1226 open the ring-match, ring-sound and
 * chime-select screens for the model's device id. Codes 10004 and 10006 start further model
 * requests, which show loading again.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.ipc.panelmore.activity.CameraMatchDoorBellRingActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSelectBellChimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSelectBellRingSoundActivity;
import com.tuya.smart.ipc.panelmore.model.CameraSettingChimeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSettingChime;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingBellChimeView;

public class CameraSettingChimePresenter
        extends BasePanelMorePresenter {
    private static final String TAG = "CameraSettingChimePresenter";
    /**
     * Kept to build the intents for the screens opened from handleMessage.
     */
    private Context mContext;
    private ICameraSettingBellChimeView mView;
    private ICameraSettingChime cameraChimeModel;

    public CameraSettingChimePresenter(Context context, String string, ICameraSettingBellChimeView view) {
        super(context);
        this.mContext = context;
        this.mView = view;
        this.cameraChimeModel = new CameraSettingChimeModel(context, this.mHandler, string);
        this.setmModel(this.cameraChimeModel);
    }

    /**
     * The message contents are not used; the volume sent is whatever getVolumeProgress returns at
     * that moment.
     */
    private void handleRingVolume(Message message) {
        this.mView.showLoading();
        if (this.cameraChimeModel != null) {
            this.cameraChimeModel.controlRingVolume(this.cameraChimeModel.getVolumeProgress());
        }
    }

    public int getChimeRunTime() {
        return this.cameraChimeModel.getRuntimeValue();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Runs before the switch, so for 10006 and 10004 loading is first hidden and then shown
        // again for the new request.
        this.mView.hideLoading();
        switch (message.what) {
            default: {
                break;
            }
            // 10008 closes the runtime dialog and redraws, 10007 opens that dialog, and 10001 only
            // redraws.
            case 10008: {
                this.mView.hideChimeRuntimeDialog();
                this.mView.updateSettingList(this.cameraChimeModel.getListShowData());
                break;
            }
            case 10007: {
                this.mView.showChimeRuntimDialog();
                break;
            }
            case 10006: {
                this.handleRingVolume(message);
                break;
            }
            case 10004: {
                this.removeRing();
                break;
            }
            case 10001: {
                this.mView.updateSettingList(this.cameraChimeModel.getListShowData());
                break;
            }
            case 1226: {
                this.mView.gotoActivity(CameraSelectBellChimeActivity.gotoSelectBellChimeActivity(this.cameraChimeModel.getDevId(), this.mContext));
                break;
            }
            case 1222: {
                this.mView.gotoActivity(CameraSelectBellRingSoundActivity.getGotoCameraSelectBellRingSoundActivityIntent(this.cameraChimeModel.getDevId(), this.mContext));
                break;
            }
            // This is the last case, so the missing break only falls through to the end of the
            // switch.
            case 1221: {
                this.mView.gotoActivity(CameraMatchDoorBellRingActivity.gotoCameraDoorBellRingActivity(this.cameraChimeModel.getDevId(), this.mContext));
            }
        }
        // Every code, listed or not, still reaches the base handler.
        return super.handleMessage(message);
    }

    public void onClick(String string) {
        this.cameraChimeModel.onOperate(string, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onProgressChanged(String string, int n) {
        this.mView.showLoading();
        this.cameraChimeModel.onOpreateProgressChanged(string, n);
    }

    /**
     * Redraws from the model on each resume; the base onResume is not called here.
     */
    @Override
    public void onResume() {
        this.mView.updateSettingList(this.cameraChimeModel.getListShowData());
    }

    /**
     * Also reached from handleMessage on code 10004; DoorBellRingMode.REMOVE tells the model to
     * remove the ring.
     */
    public void removeRing() {
        this.mView.showLoading();
        this.cameraChimeModel.removeRing(DoorBellRingMode.REMOVE);
    }

    /**
     * Only hands the value to the model; unlike onProgressChanged, no loading is shown.
     */
    public void setRuntimeValue(int n) {
        this.cameraChimeModel.setRuntimeValue(n);
    }
}
