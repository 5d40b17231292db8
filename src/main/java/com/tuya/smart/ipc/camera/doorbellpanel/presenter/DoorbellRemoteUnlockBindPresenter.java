/*
 * Binds a door lock to a doorbell device. getBindList and bindDoorLock show loading and call the
 * model, and the model's replies arrive on this presenter's handler as 4100, the lock list for
 * showBindList, and 4102, the bind outcome. Both replies hide loading.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter;

import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.contract.DoorbellRemoteUnlockBindContract;
import com.tuya.smart.ipc.camera.doorbellpanel.model.DoorbellRemoteUnlockBindModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;

public class DoorbellRemoteUnlockBindPresenter extends BasePresenter {
    private DoorbellRemoteUnlockBindContract.IDoorbellRemoteUnlockBindModel iModel;
    private DoorbellRemoteUnlockBindContract.IDoorbellRemoteUnlockBindView iView;
    private String deviceId;
    public DoorbellRemoteUnlockBindPresenter(Context context, String deviceId, @NonNull DoorbellRemoteUnlockBindContract.IDoorbellRemoteUnlockBindView iView) {
        super(context);
        this.deviceId = deviceId;
        this.iView = iView;
        // The model is given mHandler so its replies reach handleMessage.
        iModel = new DoorbellRemoteUnlockBindModel(context, mHandler);
    }

    public void getBindList(String ability) {
        iView.showLoading();
        iModel.getBindList(ability);
    }

    public void bindDoorLock(String lockId){
        iView.showLoading();
        iModel.bindDoorLock(deviceId,lockId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4100:
                handleBindableList(msg);
                break;
            case 4102:
                handleBindResult(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleBindableList(Message msg) {
        // The 10001 branch shows the list; any other value shows a network error toast. Loading is
        // hidden in both cases.
        if (msg.arg1 == 10001) {
            ArrayList list = (ArrayList) msg.obj;
            iView.showBindList(list);
        } else {
            iView.showToast(R.string.network_error);
        }
        iView.hideLoading();
    }

    private void handleBindResult(Message message){
        iView.hideLoading();
        if (message.arg1 == 10001){
            iView.bindSuccess();
        }else{
            // The failure text comes from obj.toString; a null obj throws inside the try, so no
            // toast appears.
            try{
                iView.showToast(message.obj.toString());
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onDestroy() {
        // The model is released before the base class teardown.
        if (iModel != null){
            iModel.onDestroy();
        }
        super.onDestroy();
    }
}
