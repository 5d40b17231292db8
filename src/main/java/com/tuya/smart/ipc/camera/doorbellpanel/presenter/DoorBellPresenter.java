/*
 * Resolves the device from the intent's devId extra, builds a DoorBellModel with that device and
 * this presenter's handler, and turns messages 1001 and 1002 into picture load or picture error
 * calls on the view. sendCall forwards a feedback mode to the model, while isRN, isToco and
 * isCommonCameraBlack classify the device's panel from its cached bean.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellFeedbackMode;
import com.tuya.smart.ipc.camera.doorbellpanel.model.DoorBellModel;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellModel;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellView;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Doorbell call panel controller
 *
 */
public class DoorBellPresenter extends BasePresenter {

    private IDoorBellModel mModel;
    private IDoorBellView mView;

    protected String mDevid;
    private DeviceBean mDeviceBean;

    public DoorBellPresenter(Context context, Intent intent, IDoorBellView callback) {
        super(context);
        mDevid = intent.getStringExtra("devId");
        // Can be null when the id is not in the home cache; the type checks below return false in
        // that case.
        mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevid);
        mModel = new DoorBellModel(context, mHandler,mDeviceBean);
        mView = callback;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                loadPicture(msg);
                break;
            case 1002:
                loadFailurePicture(msg);
                break;

            default:
                break;

        }

        return super.handleMessage(msg);
    }

    private void loadPicture(Message msg) {
        // obj is a Result whose own obj is the picture string passed to the view.
        Result result = (Result) msg.obj;
        mView.loadPicture((String) result.getObj());
    }

    private void loadFailurePicture(Message msg) {
        Result result = (Result) msg.obj;
        String errorCode = result.errorCode;
        // The error code goes to the view together with a fixed second argument of 2.
        mView.errorPictureStatue(errorCode, 2);
    }

    public void sendCall(DoorBellFeedbackMode mode) {
        mModel.sendDoorBellCall(mode);
    }

    /**
     * Release the model
     */
    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    public boolean isRN(){
        // Every link of the chain is checked, so any missing piece gives false rather than an
        // exception.
        if (mDeviceBean == null || mDeviceBean.getProductBean() == null ||
                mDeviceBean.getProductBean().getUiInfo() == null){
            return false;
        }
        return "RN".equals(mDeviceBean.getProductBean().getUiInfo().getType());
    }

    public boolean isToco(){
        if (mDeviceBean == null)return false;
        // Exact match on the device's UI name.
        return "TOSEECamera".equals(mDeviceBean.getUiName());
    }

    public boolean isCommonCameraBlack(){
        if (mDeviceBean == null)return false;
        return "commonCamera2".equals(mDeviceBean.getUiName());
    }

}
