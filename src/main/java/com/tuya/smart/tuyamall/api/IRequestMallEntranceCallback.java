package com.tuya.smart.tuyamall.api;

public interface IRequestMallEntranceCallback {
    void onSuccess(boolean isOnline);

    void onError(String errorCode, String errorMessage);
}
