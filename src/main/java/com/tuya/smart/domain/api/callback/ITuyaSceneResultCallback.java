package com.tuya.smart.domain.api.callback;

/** The answer of one scene list request. */
public interface ITuyaSceneResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
