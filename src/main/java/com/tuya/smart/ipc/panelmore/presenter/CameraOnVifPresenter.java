/*
 * Presents the Onvif settings list and routes its actions to the model. Clicks and switches go
 * through onOperateClickItem, and openOnVif is forwarded unchanged. The model answers through the
 * inherited handler, and handleMessage turns its codes into navigation. 1415 opens the Onvif mode
 * screen, 1411 and 2 open the password change screen in two variants, and 1 hides loading and
 * redraws the list. refreshData redraws on demand.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.panelmore.activity.CameraOnvifChangePwdActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraOnvifModeActivity;
import com.tuya.smart.ipc.panelmore.model.CameraOnvifModel;
import com.tuya.smart.ipc.panelmore.model.ICameraOnvifModel;
import com.tuya.smart.ipc.panelmore.view.ICameraOnVifView;

public class CameraOnVifPresenter extends BasePanelMorePresenter {
    Context context;
    ICameraOnVifView mView;
    ICameraOnvifModel mModel;
    private static final String TAG = CameraOnVifPresenter.class.getSimpleName();

    public CameraOnVifPresenter(Context context, ICameraOnVifView cameraOnVifView, String mDevId) {
        super(context);
        this.context = context;
        this.mView = cameraOnVifView;
        mModel = new CameraOnvifModel(context, mDevId, mHandler);
        setmModel(mModel);
        mView.updateSettingList(mModel.getShowList());
    }

    public void onClick(String item) {
        // A click has no checked state, so a fixed false is passed.
        mModel.onOperateClickItem(item, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }
    public void onSwitch(String item, boolean checked) {
        mModel.onOperateClickItem(item, ICameraFunc.OPERATE_TYPE.SWITCH, checked);
    }
    public void openOnVif() {
        mModel.openOnVif();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1415:
                // Opened for a result with request code 30002, which keeps it apart from the 30001
                // used for the password screen.
                mView.gotoActivityWithResult(CameraOnvifModeActivity.getGotoOnvifModeActivityIntent(mModel.getDevId(), context), 30002);
                break;
            case 1411:
                // Opened without a result and with false as the last argument. Case 2 opens the
                // same screen with true and request code 30001.
                mView.gotoActivity(CameraOnvifChangePwdActivity.gotoOnvifChangePwdActivity(context, mModel.getDevId(), false));
                break;
            case 2:
                mView.gotoActivityWithResult(CameraOnvifChangePwdActivity.gotoOnvifChangePwdActivity(context, mModel.getDevId(), true), 30001);
                break;
            case 1:
                // Hides loading and redraws the list after the model reports back.
                mView.hideLoading();
                mView.updateSettingList(mModel.getShowList());
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Redraws from the model's list directly, without waiting for a message.
     */
    public void refreshData() {
        mView.updateSettingList(mModel.getShowList());
    }
}
