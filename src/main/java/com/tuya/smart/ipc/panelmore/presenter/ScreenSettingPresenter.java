/*
 * Presents the screen settings list over a ScreenSettingModel bound to mHandler and draws it once
 * at construction. resetDpValue shows loading and hands the dp code and value to the model.
 * Messages 101 and 102 hide loading and redraw the list, and 102 first toasts a failure when its
 * result is false.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.ScreenSettingModel;
import com.tuya.smart.utils.ToastUtil;

public class ScreenSettingPresenter extends BasePanelMorePresenter {
    private Context context;
    private IBaseListView mView;
    private ScreenSettingModel model;

    public ScreenSettingPresenter(Context context, IBaseListView mView, String mDevId) {
        super(context);
        this.context = context;
        this.mView = mView;
        model = new ScreenSettingModel(context, mDevId, mHandler);
        setmModel(model);
        mView.updateSettingList(model.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                mView.hideLoading();
                mView.updateSettingList(model.getListShowData());
                break;
            case 102:
                // msg.obj must be a non-null Boolean; the cast and unboxing throw otherwise.
                if (!(Boolean)msg.obj) {
                    ToastUtil.shortToast(context,R.string.fail);
                }
                mView.hideLoading();
                mView.updateSettingList(model.getListShowData());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }


    @Override
    public void onDestroy() {
        // The model is torn down before the base presenter.
        model.onDestroy();
        super.onDestroy();
    }

    public void resetDpValue(String dpCode, Object dpValue) {
        mView.showLoading();
        model.resetDpValue(dpCode, dpValue);
    }

}
