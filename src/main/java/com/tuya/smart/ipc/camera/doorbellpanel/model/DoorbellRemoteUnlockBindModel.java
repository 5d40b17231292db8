/*
 * Model for binding a door lock to a doorbell. It asks DoorbellRemoteUnlockBusiness for the locks
 * that can be bound and sends bind requests. Each callback becomes a message on the presenter's
 * handler, built from a request code (4100 for the list, 4102 for binding) and a result code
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
import com.tuya.smart.ipc.camera.doorbellpanel.contract.DoorbellRemoteUnlockBindContract;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;

public class DoorbellRemoteUnlockBindModel extends BaseModel implements DoorbellRemoteUnlockBindContract.IDoorbellRemoteUnlockBindModel {

    private DoorbellRemoteUnlockBusiness business;
    public DoorbellRemoteUnlockBindModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        business = new DoorbellRemoteUnlockBusiness();
    }

    @Override
    public void getBindList(String devId) {
        if (business != null)
            business.getDoorLockBindableList(devId, new Business.ResultListener<ArrayList<DoorLockBean>>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, ArrayList<DoorLockBean> result, String apiName) {
                    // A list failure forwards the listener's result object as the payload. A bind
                    // failure sends the error text instead, so receivers of 4100 and 4102 must
                    // expect different payload types on failure.
                    mHandler.sendMessage(MessageUtil.getMessage(4100, 10000, result));
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, ArrayList<DoorLockBean> result, String apiName) {
                    // On success, the payload is the list of bindable locks.
                    mHandler.sendMessage(MessageUtil.getMessage(4100, 10001, result));
                }
            });
    }

    @Override
    public void bindDoorLock(String devId, String doorLockId) {
        if (business != null)
            business.bindDoorLock(devId, doorLockId, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                    // Failure sends the error text from bizResponse. Success, below, sends no
                    // payload, and the Boolean result is never read.
                    mHandler.sendMessage(MessageUtil.getMessage(4102, 10000, bizResponse.getErrorMsg()));
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                    mHandler.sendMessage(MessageUtil.getMessage(4102, 10001));
                }
            });
    }

    @Override
    public void onDestroy() {
        // Delegates release of pending work to the business object created in the constructor.
        if (business != null)
        business.onDestroy();
    }
}
