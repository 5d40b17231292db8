/*
 * Presenter for the anti-flicker settings list: the constructor builds the model with the shared
 * handler, registers it with the base class and pushes the first list to the view. Picking a
 * frequency arrives as message 1000, which shows loading and asks the model to apply the mode. The
 * model's result codes 1102 and 1101 then hide loading and redraw the list, and 1101 also
 * schedules the screen to close through delayToFinish.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.ipc.panelmore.model.CameraAntiFlickerModel;
import com.tuya.smart.ipc.panelmore.model.ICameraAntiFlickerModel;

public class CameraAntiFlickerPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;
    private ICameraAntiFlickerModel mModel;


    public CameraAntiFlickerPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraAntiFlickerModel(context, mHandler, devId);
        setmModel(this.mModel);
        this.mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 1000:
                handleAntiflickerMode(msg);
                break;
            case 1102:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1101:
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleAntiflickerMode(Message msg) {
        AntiFlickerMode mode = null;
        // msg.obj must hold an Integer; a null obj would throw when it is unboxed.
        int resId = (int) msg.obj;
        // 0: close, 1: 50Hz, 2: 60Hz
        switch (resId){
            case 0:
                mode = AntiFlickerMode.CLOSE;
                break;
            case 1:
                mode = AntiFlickerMode.HZ50;
                break;
            case 2:
                mode = AntiFlickerMode.HZ60;
                break;
        }
        // Any index other than 0, 1 or 2 leaves mode null, so the message is ignored and no
        // loading is shown.
        if (mode != null){
            //show loading
            mView.showLoading();
            // start set the mode
            mModel.chooseAntiFlickerMode(mode, mHandler);
        }
    }

    /**
     * Checkbox rows go straight to the model as a CHECK operation; loading is hidden only in the
     * 1102 and 1101 branches.
     */
    public void onChecked(String id, boolean checked) {
        //show loading
        mView.showLoading();
        //operate the action
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    @Override
    public void onDestroy() {
        ((BaseModel)mModel).onDestroy();
        super.onDestroy();
    }
}
