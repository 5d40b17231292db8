/*
 * Presents the station detection alarm sound list for one device and applies a chosen sound. The
 * model is built with the inherited handler and the device id, registered with setmModel, and its
 * list is shown immediately. Message 10008 passes the chosen string to the model. Message 10009
 * hides loading and redraws the list.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.CameraSelectStationDetectionAlarmModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSelectStationDetectionAlarmModel;

public class CameraSelectStationDetectionAlarmPresenter extends BasePanelMorePresenter {
    private ICameraSelectStationDetectionAlarmModel mModel;
    private IBaseListView mView;

    public CameraSelectStationDetectionAlarmPresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraSelectStationDetectionAlarmModel(context, mHandler, mDevId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }


    /**
     * Passes the String from msg.obj straight to the model. Unlike the siren list, no handler is
     * passed with it.
     */
    private void handleSoundsSelect(Message msg) {
        String type = (String) msg.obj;
        mModel.choiceRingSongs(type);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // In this presenter, only 10009 hides loading, and no case calls delayToFinish.
            case 10009:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 10008:
                handleSoundsSelect(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Loading shown here is cleared only by message 10009.
     */
    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
