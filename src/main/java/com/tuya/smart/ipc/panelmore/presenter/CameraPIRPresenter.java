/*
 * Presents the PIR settings list for one device and applies a chosen PIR level. The model is built
 * with the inherited handler and the device id, registered through setmModel, and its list is
 * shown immediately. Message 1000 carries a list position, which handlePirMode maps to a PIRMode
 * and sends with loading shown. Messages 1101 and 1102 hide loading and redraw, and 1101 also
 * calls delayToFinish.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.ipc.panelmore.model.CameraPIRModel;
import com.tuya.smart.ipc.panelmore.model.ICameraPIRModel;

public class CameraPIRPresenter extends BasePanelMorePresenter {
    private ICameraPIRModel mModel;
    private IBaseListView mView;

    public CameraPIRPresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraPIRModel(context, mHandler, mDevId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Loading shown here stays until message 1101 or 1102 is handled.
     */
    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    /**
     * Maps the Integer position in msg.obj onto five PIRMode values: 0 CLOSE, 1 LOW, 2 MID, 3 HIGH
     * and 4 OPEN. For example, position 2 selects MID and sends it to the model with the handler.
     * Position 5 leaves mode null, so no loading is shown and nothing is sent.
     */
    private void handlePirMode(Message msg) {
        Integer position = (Integer) msg.obj;
        PIRMode mode = null;
        switch (position) {
            case 0:
                mode = PIRMode.CLOSE;
                break;
            case 1:
                mode = PIRMode.LOW;
                break;
            case 2:
                mode = PIRMode.MID;
                break;
            case 3:
                mode = PIRMode.HIGH;
                break;
            case 4:
                mode = PIRMode.OPEN;
                break;
            default:
                break;
        }
        if (null != mode) {
            mView.showLoading();
            mModel.choosePIRMode(mode, mHandler);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                handlePirMode(msg);
                break;
            case 1101:
                // Only 1101 calls delayToFinish; both 1101 and 1102 refresh from the model's
                // current list.
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1102:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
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
