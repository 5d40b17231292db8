/*
 * Presenter for the PIR motion sensor settings list. The constructor registers the model and shows
 * its list, and sensitivity changes and switch toggles show loading before going to the model.
 * Message 2020 hides loading and redraws the list, while 2021 hides it and shows a failure toast.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.CameraIPCPIRModel;
import com.tuya.smart.ipc.panelmore.model.ICameraIPCPIRModel;

public class CameraIPCPIRPresenter extends BasePanelMorePresenter {

    private final ICameraIPCPIRModel mModel;
    private final IBaseListView mView;
    /**
     * Kept for the failure toast, which needs a Context.
     */
    private final Context context;

    public CameraIPCPIRPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        this.context = context;
        mModel = new CameraIPCPIRModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2020:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 2021:
                mView.hideLoading();
                ToastUtil.showToast(context, R.string.fail);
                break;
        }
        return super.handleMessage(msg);
    }

    public void onProgressChanged(String id, int progress) {
        mView.showLoading();
        // Passes the row id together with the slider value; the list is redrawn only when 2020
        // arrives.
        mModel.setPIRSensitivity(id, progress);
    }

    public void onSwitched(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, checked);
    }

    @Override
    public void onDestroy() {
        ((BaseModel)mModel).onDestroy();
        super.onDestroy();
    }
}
