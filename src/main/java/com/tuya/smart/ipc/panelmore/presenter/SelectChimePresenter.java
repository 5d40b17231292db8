/*
 * Presents the chime selection list over a CameraChimeModel bound to mHandler and draws it at
 * construction. A check shows loading and sends a CHECK operation to the model. Any reply then
 * hides loading, and 1101 or 1102 redraws the list, with 1101 also scheduling the view's delayed
 * close on mHandler.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.CameraChimeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraChimeModel;

public class SelectChimePresenter extends BasePanelMorePresenter {

    private static final String TAG = "SelectChimePresenter";
    private ICameraChimeModel mModel;
    private IBaseListView mView;

    public SelectChimePresenter(Context context, IBaseListView iBaseListView, String devId) {
        super(context);
        mView = iBaseListView;
        mModel = new CameraChimeModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every message, including codes with no case, before the branches
        // run.
        mView.hideLoading();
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
        }
        // All messages still reach the base presenter.
        return super.handleMessage(msg);
    }


}
