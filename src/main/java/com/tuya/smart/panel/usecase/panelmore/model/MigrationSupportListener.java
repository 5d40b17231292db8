package com.tuya.smart.panel.usecase.panelmore.model;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

/** Hands the cloud's answer whether a gateway can be migrated on to the caller's callback. */
public class MigrationSupportListener implements Business.ResultListener<Boolean> {
    private final ITuyaResultCallback<Boolean> callback;

    public MigrationSupportListener(ITuyaResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
        if (callback != null) {
            callback.onError(bizResponse == null ? null : bizResponse.getErrorCode(), bizResponse == null ? null : bizResponse.getErrorMsg());
        }
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
        if (callback != null) {
            callback.onSuccess(bizResult);
        }
    }
}
