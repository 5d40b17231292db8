/*
 * Presenter for the battery low-power alert setting. It exposes the model's minimum, maximum, step
 * and current threshold, lets the view stage a new threshold with setElectricLowPowerLevelValue,
 * and sends it with putElectricLowPowerLevelValue. Message 1 hides loading, redraws the list and
 * closes the low-power dialog.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ipc.panelmore.model.CameraElectricModel;
import com.tuya.smart.ipc.panelmore.model.ICameraElectricModel;
import com.tuya.smart.ipc.panelmore.view.ICameraElectricView;

public class CameraElectricPresenter extends BasePanelMorePresenter {

    private ICameraElectricView mView;
    private ICameraElectricModel mModel;

    public CameraElectricPresenter(Context context, ICameraElectricView view, String devId) {
        super(context);
        this.mModel = new CameraElectricModel(context, mHandler, devId);
        setmModel(mModel);
        this.mView = view;
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLowPowerDialog();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        ((BaseModel)mModel).onDestroy();
        super.onDestroy();
    }

    public int getMinElectricTip(){
        return mModel.getMinElectricTip();
    }

    public int getMaxElectricTip(){
        return mModel.getMaxElectricTip();
    }

    public int getStepElectricTip() {
        return mModel.getStepElectricTip();
    }

    public int getElectricLowPowerLevelValue(){
        return mModel.getLowPowerLevelValue();
    }

    /**
     * Only passes the value to the model and shows no loading; putElectricLowPowerLevelValue is
     * the separate step that shows loading and calls the model's put.
     */
    public void setElectricLowPowerLevelValue(int value) {
        mModel.setLowPowerLevelValue(value);
    }

    public void putElectricLowPowerLevelValue() {
        mView.showLoading();
        mModel.putElectricLowPowerLevelValue();
    }


}
