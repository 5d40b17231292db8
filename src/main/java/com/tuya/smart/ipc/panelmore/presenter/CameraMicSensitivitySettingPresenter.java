/*
 * Presenter for the microphone sensitivity options. The constructor registers the model and shows
 * its list, and a checked row shows loading and sends a CHECK operation to the model. Message 1
 * hides loading and redraws the list, and message 2 only hides loading.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.CameraMicSensitivitySettingModel;
import com.tuya.smart.ipc.panelmore.model.ICameraMicSensitivityModel;

public class CameraMicSensitivitySettingPresenter extends BasePanelMorePresenter {

    /**
     * Package-private rather than private like the sibling presenters' fields, so other classes in
     * this package can reach them.
     */
    IBaseListView mView;

    ICameraMicSensitivityModel mModel;

    public CameraMicSensitivitySettingPresenter(Context context, IBaseListView view,
                                                String devId) {
        super(context);
        this.mView = view;
        mModel = new CameraMicSensitivitySettingModel(context, devId, mHandler);
        setmModel(mModel);
        view.updateSettingList(mModel.getShowList());
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                mView.hideLoading();
                mView.updateSettingList(mModel.getShowList());
                break;
            case 2:
                mView.hideLoading();
                break;
        }
        return super.handleMessage(msg);
    }

    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }


}
