/*
 * Drives a sound check settings list backed by a SoundCheckModel. Check, click and switch actions
 * each show loading and pass the dp id, an operate type and a flag to the model's onOperate. The
 * model replies on mHandler: 1679 and 1680 end the wait with a success or fail toast, and 1678
 * redraws the list from the model.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.ISoundCheckModel;
import com.tuya.smart.ipc.panelmore.model.SoundCheckModel;
import com.tuya.smart.utils.ToastUtil;

public class CameraSoundCheckPresenter extends BasePanelMorePresenter {

    private ISoundCheckModel mModel;

    private IBaseListView mView;

    /**
     * Used as the context for the success and fail toasts.
     */
    private Context mContext;

    public CameraSoundCheckPresenter(Context context, IBaseListView baseListView, String devId) {
        super(context);
        this.mContext = context;
        this.mView = baseListView;
        this.mModel = new SoundCheckModel(context, mHandler, devId);
        this.setmModel(mModel);
        this.mView.updateSettingList(this.mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 1679 and 1680 hide loading but do not redraw, so new data appears only after a 1678
            // message.
            case 1679:
                ToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            case 1680:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                break;
            case 1678:
                mView.updateSettingList(mModel.getListShowData());
                break;
        }

        return super.handleMessage(msg);
    }

    public void onChecked(String dpId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(dpId, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    /**
     * Clicks also show loading here, and only a 1679 or 1680 message hides it; the false flag is
     * sent with every click.
     */
    public void onClick(String dpId) {
        mView.showLoading();
        mModel.onOperate(dpId, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    /**
     * The model is cast to BaseModel and destroyed before the base teardown.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    public void onSwitched(String dpId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(dpId, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked);
    }
}
