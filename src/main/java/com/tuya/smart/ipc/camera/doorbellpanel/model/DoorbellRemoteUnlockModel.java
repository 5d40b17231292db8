/*
 * Model for the door locks already bound to a doorbell and for unbinding one. Both requests go
 * through DoorbellRemoteUnlockBusiness. Each reply is posted to the presenter's handler as a
 * message built from a request code (4103 for the bound list, 4104 for unbind) and a result code
 * (10001 on success, 10000 on failure). onDestroy hands clean-up to the business object.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.DoorLockBean;
import com.tuya.smart.ipc.camera.doorbellpanel.business.DoorbellRemoteUnlockBusiness;
import com.tuya.smart.ipc.camera.doorbellpanel.contract.DoorbellRemoteUnlockContract;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;

public class DoorbellRemoteUnlockModel extends BaseModel implements DoorbellRemoteUnlockContract.IDoorbellRemoteUnlockModel {

    private DoorbellRemoteUnlockBusiness business;

    public DoorbellRemoteUnlockModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        business = new DoorbellRemoteUnlockBusiness();
    }

    @Override
    public void getBindList(String devId) {
        if (business != null) {
            business.getDoorLockBoundList(devId, new Business.ResultListener<ArrayList<DoorLockBean>>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, ArrayList<DoorLockBean> result, String apiName) {
                    // On failure, a receiver of 4103 gets the error text as a String. On success
                    // it gets an ArrayList of DoorLockBean.
                    mHandler.sendMessage(MessageUtil.getMessage(4103, 10000, bizResponse.getErrorMsg()));
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, ArrayList<DoorLockBean> result, String apiName) {
                    mHandler.sendMessage(MessageUtil.getMessage(4103, 10001, result));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Delegates release of pending work to the business object created in the constructor.
        if (business != null)
        business.onDestroy();
    }

    @Override
    public void unBindDoorLock(String devId, String doorLockId) {
        if (business != null)
            business.unBindDoorLock(devId, doorLockId, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                    // Failure carries the error text from bizResponse. Success, below, carries no
                    // payload, and the Boolean result is ignored, so only the 10001 code signals
                    // that the unbind went through.
                    mHandler.sendMessage(MessageUtil.getMessage(4104, 10000, bizResponse.getErrorMsg()));
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                    mHandler.sendMessage(MessageUtil.getMessage(4104, 10001));
                }
            });
    }
}
