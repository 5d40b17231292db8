package com.tuya.smart.tuyamall.api;

public interface IGetMallUrlCallback {
    void onSuccess(String url);

    void onError(String errorCode, String errorMessage);
}
