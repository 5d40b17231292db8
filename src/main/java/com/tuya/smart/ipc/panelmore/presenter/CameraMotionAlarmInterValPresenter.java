/*
 * Presents the motion alarm interval settings list for one device. The constructor builds the
 * model with the device id and the inherited handler, registers it through setmModel, and shows
 * the model's current list at once. Checking a row shows loading and forwards a CHECK operation to
 * the model. Messages 1101 and 1102 then hide loading and redraw the list from the model, and 1101
 * also calls delayToFinish.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.CameraMotionAlarmInterValModel;
import com.tuya.smart.ipc.panelmore.model.ICameraMotionAlarmInterValModel;

public class CameraMotionAlarmInterValPresenter extends BasePanelMorePresenter {
    private ICameraMotionAlarmInterValModel mModel;
    private IBaseListView mView;

    public CameraMotionAlarmInterValPresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraMotionAlarmInterValModel(context, mDevId, mHandler);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Forwards the row id and its new checked state to the model. The loading shown here is
     * cleared only when message 1101 or 1102 arrives in handleMessage.
     */
    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1101:
                // Only 1101 calls delayToFinish with the shared handler; apart from that it does
                // the same work as 1102.
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1102:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
        }
        // Every message, handled here or not, is still passed on to the superclass.
        return super.handleMessage(msg);
    }


    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
