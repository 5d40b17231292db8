/*
 * Presenter for a list-based talk mode settings screen: user actions show loading and pass the
 * item id, an OPERATE_TYPE and a toggle value to the model. The model's messages return through
 * handleMessage, which ends loading with a toast, stores a new duplex value or rebuilds the list.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ITalkModeModel;
import com.tuya.smart.ipc.old.panelmore.model.TalkModeModel;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.utils.ToastUtil;

public class TalkModePresenter extends BasePresenter {
    private IBaseListView mView;
    private Context mContext;
    private ITalkModeModel mModel;

    public TalkModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new TalkModeModel(context, mHandler, devId);
        // Fills the list from the model as soon as the presenter exists.
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onChecked(String devId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(devId, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    public void onClick(String devId) {
        mView.showLoading();
        mModel.onOperate(devId, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onSwitched(String devId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(devId, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked);
    }

    @Override
    public void onDestroy() {
        // The model is null-checked and released before the base presenter is destroyed.
        if (mModel != null) {
            mModel.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 3002:
                ToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;

            case 3001:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                break;

            // The duplex value in msg.obj, an Integer, is given to the model before the list is
            // rebuilt, so the rebuilt list already reflects it.
            case 11111:
                mView.hideLoading();
                mModel.updateDuplex((int) msg.obj);
                mView.updateSettingList(mModel.getListShowData());
                break;
            // 3003 refreshes the list without touching the loading state.
            case 3003:
                mView.updateSettingList(mModel.getListShowData());
                break;

            default:
                break;
        }
        return super.handleMessage(msg);
    }
}
