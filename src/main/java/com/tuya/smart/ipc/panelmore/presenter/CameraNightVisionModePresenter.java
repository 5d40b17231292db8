/*
 * Presents the night vision settings list for one device and applies a chosen vision mode. The
 * constructor wires the model to the inherited handler and the device id, registers it with
 * setmModel, and shows its list. Message 1088 carries a mode as a dp value string, which
 * handleNightMode resolves to a NightVisionMode before sending it to the model with loading shown.
 * Messages 1101 and 1102 hide loading and redraw the list, and 1101 also calls delayToFinish.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.NightVisionMode;
import com.tuya.smart.ipc.panelmore.model.CameraNightVisionModeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraNightVisionModeModel;

public class CameraNightVisionModePresenter extends BasePanelMorePresenter {
    private ICameraNightVisionModeModel mModel;
    private IBaseListView mView;

    public CameraNightVisionModePresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraNightVisionModeModel(context, mHandler, mDevId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Loading shown here is cleared by the 1101 or 1102 handling.
     */
    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    /**
     * Compares the String in msg.obj with the dp values of AUTO, IR and COLOR, in that order, and
     * takes the first match. A string that matches none of the three leaves nightMode null, so
     * nothing is shown or sent.
     */
    private void handleNightMode(Message msg) {
        String mode = (String) msg.obj;
        NightVisionMode nightMode = null;
        if (mode.equals(NightVisionMode.AUTO.getDpValue())) {
            nightMode = NightVisionMode.AUTO;
        } else if (mode.equals(NightVisionMode.IR.getDpValue())) {
            nightMode = NightVisionMode.IR;
        } else if (mode.equals(NightVisionMode.COLOR.getDpValue())) {
            nightMode = NightVisionMode.COLOR;
        }
        if (null != nightMode) {
            mView.showLoading();
            mModel.chooseNightMode(nightMode, mHandler);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 1088 is the code that carries the chosen vision mode.
            case 1088:
                handleNightMode(msg);
                break;
            case 1101:
                // delayToFinish runs before hideLoading and the refresh, the same order the other
                // setting lists use.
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
