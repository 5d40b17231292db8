/*
 * Presents the doorbell ring sound list for one device and applies a chosen sound. The model is
 * created with the inherited handler and the device id, registered through setmModel, and its list
 * is shown at once. Message 10005 carries a sound's dp value, which handleSoundsSelect looks up
 * among DoorBellRingSoundsMode values. Messages 1101 and 1102 hide loading and redraw, and 1101
 * also calls delayToFinish.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.ipc.panelmore.model.CameraSelectBellSoundModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSelectBellSoundModel;

public class CameraSelectBellRingSoundPresenter extends BasePanelMorePresenter {
    private ICameraSelectBellSoundModel mModel;
    private IBaseListView mView;

    public CameraSelectBellRingSoundPresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraSelectBellSoundModel(context, mHandler, mDevId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    /**
     * Scans DoorBellRingSoundsMode.values() for the first mode whose dp value equals the String in
     * msg.obj, and sends only that mode. The break stops the scan at the first match, and a string
     * with no match sends nothing. Unlike the mode lists above, no loading is shown in this step.
     */
    private void handleSoundsSelect(Message msg) {
        String type = (String) msg.obj;
        DoorBellRingSoundsMode[] bellRingSoundsModes = DoorBellRingSoundsMode.values();
        for (DoorBellRingSoundsMode ringSong : bellRingSoundsModes) {
            if (ringSong.getDpValue().equals(type)) {
                mModel.choiceRingSongs(ringSong, mHandler);
                break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 1101 calls delayToFinish and then refreshes; 1102 only refreshes.
            case 1101:
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1102:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 10005:
                handleSoundsSelect(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
