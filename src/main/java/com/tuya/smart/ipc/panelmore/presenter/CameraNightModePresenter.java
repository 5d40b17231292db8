/*
 * Presents the night mode settings list for one device and turns a picked position into a mode
 * change. The model gets the inherited handler and the device id, is registered through setmModel,
 * and its list is shown right away. Message 1000 carries a list position, which handleNightMode
 * maps to a NightStatusMode and sends to the model. Messages 1101 and 1102 hide loading and redraw
 * from the model's list, and 1101 also calls delayToFinish.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.ipc.panelmore.model.CameraNightModeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraNightModeModel;

public class CameraNightModePresenter extends BasePanelMorePresenter {
    private ICameraNightModeModel mModel;
    private IBaseListView mView;

    public CameraNightModePresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraNightModeModel(context, mHandler, mDevId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Shows loading before the CHECK operation goes to the model. Loading stays until message 1101
     * or 1102 is handled.
     */
    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    /**
     * Maps the Integer in msg.obj by position: 0 is AUTO, 1 is CLOSE and 2 is OPEN. For example,
     * position 1 selects CLOSE. Position 3, or any other value, leaves mode null, so no loading is
     * shown and the model is not called.
     */
    private void handleNightMode(Message msg) {
        Integer position = (Integer) msg.obj;
        NightStatusMode mode = null;
        switch (position) {
            case 0:
                mode = NightStatusMode.AUTO;
                break;
            case 1:
                mode = NightStatusMode.CLOSE;
                break;
            case 2:
                mode = NightStatusMode.OPEN;
                break;
            default:
                break;
        }
        if (null != mode) {
            mView.showLoading();
            // The handler is passed along with the mode so the model can report back on the same
            // handler.
            mModel.chooseNightMode(mode, mHandler);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                handleNightMode(msg);
                break;
            case 1101:
                // Unlike 1102, this case first calls delayToFinish and then refreshes.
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
