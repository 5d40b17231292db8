package com.tuya.smart.activator.relation.api.callback;

/** The result of one request. */
public interface IDataCallBack<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
