/*
 * Lists and unbinds door locks bound to a doorbell. queryBoundList and unBind show loading and
 * call the model, whose replies arrive on this presenter's handler as 4103, the bound list for
 * showBindList, and 4104, the unbind outcome, which hide loading. getDeviceName reads a name from
 * the cached home data.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter;

import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.contract.DoorbellRemoteUnlockContract;
import com.tuya.smart.ipc.camera.doorbellpanel.model.DoorbellRemoteUnlockModel;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public class DoorbellRemoteUnlockPresenter extends BasePresenter {
    private DoorbellRemoteUnlockContract.IDoorbellRemoteUnlockModel iModel;
    private DoorbellRemoteUnlockContract.IDoorbellRemoteUnlockView iView;


    public DoorbellRemoteUnlockPresenter(Context context, String deviceId, @NonNull DoorbellRemoteUnlockContract.IDoorbellRemoteUnlockView iView) {
        super(context);
        this.iView = iView;
        // The model is given mHandler so its replies reach handleMessage.
        iModel = new DoorbellRemoteUnlockModel(context, mHandler);
    }

    public void queryBoundList(String deviceId) {
        iView.showLoading();
        iModel.getBindList(deviceId);
    }

    public void unBind(String doorLockId,String bindLockId){
        iView.showLoading();
        iModel.unBindDoorLock(doorLockId, bindLockId);
    }

    public String getDeviceName(String devId){
        String name = "";
        // Returns an empty string when the device is not in the home cache.
        DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            name = deviceBean.getName();
        }
        return name;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4103:
                handleBoundList(msg);
                break;
            case 4104:
                handleUnBindResult(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleBoundList(Message msg) {
        // The 10001 branch shows the list; any other value shows a network error toast. Loading is
        // hidden either way.
        if (msg.arg1 == 10001) {
            ArrayList list = (ArrayList) msg.obj;
            iView.showBindList(list);
        } else {
            iView.showToast(R.string.network_error);
        }
        iView.hideLoading();
    }

    private void handleUnBindResult(Message message){
        iView.hideLoading();
        if (message.arg1 == 10001){
            iView.showUnBindSuccess();
        }else{
            // The failure text comes from obj.toString; a null obj throws inside the try, so no
            // toast is shown.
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
