/*
 * Presenter for the doorbell ring setting. On construction it registers its model with the base
 * class and at once reads whether a matching ring exists, hiding loading and showing the no-match
 * view when the model reports 0. Adding a ring or toggling a row shows loading and hands the
 * request to the model.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.ipc.panelmore.model.CameraDoorBellRingModel;
import com.tuya.smart.ipc.panelmore.model.ICameraDoorBellRingModel;
import com.tuya.smart.ipc.panelmore.view.ICameraDoorBellRingView;

public class CameraDoorBellRingPresenter extends BasePanelMorePresenter {

    private ICameraDoorBellRingModel mModel;
    private ICameraDoorBellRingView mView;

    public CameraDoorBellRingPresenter(Context context, String devId, ICameraDoorBellRingView view) {
        super(context);
        this.mView = view;
        this.mModel = new CameraDoorBellRingModel(context, devId, mHandler);
        setmModel(this.mModel);
        getRingStatus();
    }

    private void getRingStatus(){
        int ringStatus = mModel.getRingExistStatus();
        mView.hideLoading();
        if (ringStatus == 0){
            //no ring match
            mView.showNoMatchRingView();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every incoming message code, not just 10001.
        mView.hideLoading();
        switch (msg.what){
            case 10001:
                //return to panel
                mView.exit();
                break;
        }
        return super.handleMessage(msg);
    }

    public void addRing(){
        //start add ring
        mView.showLoading();
        // Always requests the MATCH ring mode.
        mModel.addRing(DoorBellRingMode.MATCH);
    }

    public void onChecked(String id, boolean checked) {
        mView.showLoading();
        mModel.onOperateCheck(id, checked);
    }


}
