/*
 * Drives a talk mode settings list. It extends BasePresenter directly, and setmModel is never
 * called here, so the model lives only in mModel. User actions show loading and go to the model's
 * onOperate. Replies on mHandler give a success (3002) or fail (3001) toast, redraw on 3003, or on
 * 11111 pass an Integer to updateDuplex before redrawing.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.CameraTalkModeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraTalkModeModel;
import com.tuya.smart.utils.ToastUtil;

public class CameraTalkModePresenter extends BasePresenter {
    private ICameraTalkModeModel mModel;
    private IBaseListView mView;
    private Context mContext;
    public CameraTalkModePresenter(Context context, IBaseListView baseListView, String devId) {
        super(context);
        this.mContext = context;
        this.mView = baseListView;
        mModel = new CameraTalkModeModel(context, mHandler, devId);
        mView.updateSettingList(mModel.getListShowData());
    }
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // Success and fail hide loading and show a toast but do not redraw; only 3003 and
            // 11111 rebuild the list.
            case 3002:
                ToastUtil.shortToast(mContext,R.string.success);
                mView.hideLoading();
                break;
            case 3001:
                mView.hideLoading();
                ToastUtil.shortToast(mContext,R.string.fail);
                break;
            case 3003:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 11111:
                mView.hideLoading();
                // msg.obj must be an Integer or null; any other type throws ClassCastException.
                // The value is stored before the list is rebuilt, so the redraw includes it.
                mModel.updateDuplex((Integer) msg.obj);
                mView.updateSettingList(mModel.getListShowData());
                break;
        }

        return super.handleMessage(msg);
    }
    public void onChecked(String dpId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(dpId,ICameraFunc.OPERATE_TYPE.CHECK,isChecked);
        // After the check is sent, the view's delayToFinish is handed mHandler; it is called
        // straight away, without waiting for a reply message.
        mView.delayToFinish(mHandler);
    }
    /**
     * Clicks pass false and show loading until a reply code hides it.
     */
    public void onClick(String dpId) {
        mView.showLoading();
        mModel.onOperate(dpId,ICameraFunc.OPERATE_TYPE.CLICK,false);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    public void onSwitched(String dpId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(dpId,ICameraFunc.OPERATE_TYPE.SWITCH,isChecked);
    }
}
