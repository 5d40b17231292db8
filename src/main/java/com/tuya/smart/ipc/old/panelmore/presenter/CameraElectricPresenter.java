/*
 * Drives the electric and low-power settings screen. The constructor creates the model with this
 * presenter's handler and shows the list at once. Message 1 from the model ends an operation:
 * loading hides, the list refreshes and the low-power dialog closes. The other methods pass the
 * low-power level and the tip bounds through to the model.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.model.CameraElectricModel;
import com.tuya.smart.ipc.old.panelmore.model.ICameraElectricModel;
import com.tuya.smart.ipc.old.panelmore.view.ICameraElectricView;

public class CameraElectricPresenter extends BasePresenter {
    private ICameraElectricView mView;
    private ICameraElectricModel mModel;

    public CameraElectricPresenter(Context ctx, ICameraElectricView view, String devId) {
        super(ctx);
        mView = view;
        mModel = new CameraElectricModel(ctx, mHandler, devId);

        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 1 is handled here; every message then also goes to the base presenter.
        if (msg.what == 1) {
            mView.hideLoading();
             mView.updateSettingList(mModel.getListShowData());
            mView.hideLowPowerDialog();
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    public int getElectricLowPowerLevelValue() {
        return mModel.getLowPowerLevelValue();
    }

    public void setElectricLowPowerLevelValue(int value) {
        // Only stores the value in the model; putElectricLowPowerLevelValue must follow to submit
        // it.
        mModel.setLowPowerLevelValue(value);
    }

    public void putElectricLowPowerLevelValue() {
        // Loading stays visible until the model posts message 1.
        mView.showLoading();
        mModel.putElectricLowPowerLevelValue();
    }

    public int getMinElectricTip() {
       return mModel.getMinElectricTip();
    }


    public int getMaxElectricTip() {
        return mModel.getMaxElectricTip();
    }

}
