/*
 * Presents the Onvif mode choice list and forwards check, click and switch actions to the model's
 * onOperate. Each action shows loading first. Unlike the other presenters here, it extends
 * BasePresenter directly and never calls setmModel; the model only gets the inherited handler and
 * the device id. Message 16 is the only one handled: it hides loading, redraws the list and then
 * calls delayToFinish.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.CameraOnvifModeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraOnvifModeModel;

public class CameraOnvifModePresenter extends BasePresenter {
    private ICameraOnvifModeModel mModel;
    private IBaseListView mView;
    private Context mContext;

    public CameraOnvifModePresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mContext = context;
        this.mView = view;
        this.mModel = new CameraOnvifModeModel(context, mHandler, mDevId);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    public void onClick(String id) {
        mView.showLoading();
        // A click has no checked state, so false is sent.
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onSwitched(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, checked);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Here the list is redrawn before delayToFinish, the reverse of the 1101 order used by
            // the other setting presenters.
            case 16:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                mView.delayToFinish(mHandler);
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
