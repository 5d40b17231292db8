/*
 * Presenter for a list-based settings screen: each user action shows the loading state and hands
 * the item id, an OPERATE_TYPE and a toggle value to the model. The model's messages come back
 * through handleMessage to refresh the list or to end loading with a toast.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ISoundCheckModel;
import com.tuya.smart.ipc.old.panelmore.model.SoundCheckModel;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.utils.ToastUtil;

public class SoundCheckPresenter extends BasePresenter {

    private IBaseListView mView;

    private Context mContext;

    private ISoundCheckModel mModel;

    public SoundCheckPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new SoundCheckModel(context, mHandler, devId);
        // Fills the list straight away from the model's current data.
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onChecked(String devId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(devId, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    public void onClick(String devId) {
        mView.showLoading();
        // CLICK carries no toggle state, so false is passed.
        mModel.onOperate(devId, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onSwitched(String devId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(devId, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            // 1678 only rebuilds the list and leaves the loading state as it is; 1679 and 1680 end
            // loading with a success or failure toast.
            case 1678:
                mView.updateSettingList(mModel.getListShowData());
                break;

            case 1679:
                ToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;

            case 1680:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }
}
