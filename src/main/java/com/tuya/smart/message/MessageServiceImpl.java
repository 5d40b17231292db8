package com.tuya.smart.message;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.message.api.MessageService;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushStatusBean;

/** The message bundle's service (service table): the account's push switch at the cloud. */
public class MessageServiceImpl extends MessageService {

    @Override
    public void getPushStatusAsync(final ITuyaDataCallback<PushStatusBean> callback) {
        TuyaHomeSdk.getPushInstance().getPushStatus(new ITuyaResultCallback<PushStatusBean>() {
            @Override
            public void onSuccess(PushStatusBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void switchPushStatus(boolean open, ITuyaDataCallback<Boolean> callback) {
        TuyaHomeSdk.getPushInstance().setPushStatus(open, callback);
    }
}
