/*
 * Presents the image flip settings list for one device and applies a chosen flip mode. The
 * constructor builds the model with the inherited handler and the device id, registers it via
 * setmModel, and shows its list. Message 1000 carries a dp value string, which
 * handleCameraFlipMode resolves to a CameraFlipMode and sends to the model with loading shown.
 * Messages 1101 and 1102 hide loading and redraw, and 1101 also calls delayToFinish.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.tuya.smart.ipc.panelmore.model.CameraReversalModel;
import com.tuya.smart.ipc.panelmore.model.ICameraReversalModel;

public class CameraReversalPresenter extends BasePanelMorePresenter {
    private ICameraReversalModel mModel;
    private IBaseListView mView;

    public CameraReversalPresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraReversalModel(context, mHandler, mDevId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * The CHECK operation goes to the model after loading is shown. The result returns as 1101 or
     * 1102.
     */
    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    /**
     * Matches the String in msg.obj against the dp values of CLOSE, HORIZONTAL, VERTICAL and
     * ROTATE180, in that order. The first equal value wins. An unmatched string leaves flipMode
     * null, so neither loading nor a model call happens.
     */
    private void handleCameraFlipMode(Message msg) {
        String mode = (String) msg.obj;
        CameraFlipMode flipMode = null;
        if (mode.equals(CameraFlipMode.CLOSE.getDpValue())) {
            flipMode = CameraFlipMode.CLOSE;
        } else if (mode.equals(CameraFlipMode.HORIZONTAL.getDpValue())) {
            flipMode = CameraFlipMode.HORIZONTAL;
        } else if (mode.equals(CameraFlipMode.VERTICAL.getDpValue())) {
            flipMode = CameraFlipMode.VERTICAL;
        } else if (mode.equals(CameraFlipMode.ROTATE180.getDpValue())){
            flipMode = CameraFlipMode.ROTATE180;
        }
        if (null != flipMode) {
            mView.showLoading();
            mModel.chooseReversalMode(flipMode, mHandler);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // In this presenter, 1000 carries a flip mode string rather than the list position it
            // carries for the night mode and PIR lists.
            case 1000:
                handleCameraFlipMode(msg);
                break;
            case 1101:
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
