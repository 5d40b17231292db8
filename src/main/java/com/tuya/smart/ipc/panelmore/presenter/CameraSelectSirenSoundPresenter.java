/*
 * Presents the siren sound list for one device and applies a chosen sound. The constructor builds
 * the model with the inherited handler and the device id, registers it with setmModel, and shows
 * its list. Message 10008 hands the chosen sound string to the model. Messages 1101 and 1102 hide
 * loading and redraw, and 1101 also calls delayToFinish.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.CameraSelectSirenSoundModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSelectSirenSoundModel;

public class CameraSelectSirenSoundPresenter extends BasePanelMorePresenter {
    private ICameraSelectSirenSoundModel mModel;
    private IBaseListView mView;

    public CameraSelectSirenSoundPresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraSelectSirenSoundModel(context, mHandler, mDevId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Loading shown here is cleared by the 1101 or 1102 handling.
     */
    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    /**
     * The String in msg.obj is passed to the model as it is, together with the handler, without
     * any lookup against a mode list.
     */
    private void handleSoundsSelect(Message msg) {
        String type = (String) msg.obj;
        mModel.choiceRingSongs(type, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1101:
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1102:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 10008:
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
