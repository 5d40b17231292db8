/*
 * Presenter for the list of sub-devices behind an IPC gateway. Resuming or calling
 * updateSubDeviceList asks the model for the gateway list, and message 9000 delivers it: arg1 0
 * means msg.obj holds the list, and any other arg1 shows the error view. Message 1200 triggers a
 * fresh fetch. The model is not registered with setmModel, so this class forwards resume and
 * destroy to it itself.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.ipc.panelmore.model.CameraIPCGatWayModel;
import com.tuya.smart.ipc.panelmore.model.ICameraIPCGateWayModel;
import com.tuya.smart.ipc.panelmore.view.IGateWayView;

import java.util.List;

public class CameraIPCGateWayPresenter extends BasePanelMorePresenter {

    private ICameraIPCGateWayModel mModel;

    private IGateWayView mView;

    public CameraIPCGateWayPresenter(Context context, String devId, IGateWayView view) {
        super(context);
        mView = view;
        mModel = new CameraIPCGatWayModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9000:
                if (msg.arg1 == 0) {
                    mView.updateSubDeviceList((List) msg.obj);
                } else {
                    mView.showError();
                }
                break;
            case 1200:
                updateSubDeviceList();
                break;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first here, so the model is destroyed after the handler queue has
        // been cleared.
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mModel != null) {
            mModel.getIPCGetWay();
        }

    }

    public void deleteSubDevice(String devId) {
        if (mModel != null) {
            mModel.removeDevice(devId);
        }
    }

    public void updateSubDeviceList() {
        if (mModel != null) {
            mModel.getIPCGetWay();
        }
    }


}
