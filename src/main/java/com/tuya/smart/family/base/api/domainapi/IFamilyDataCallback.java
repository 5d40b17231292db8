package com.tuya.smart.family.base.api.domainapi;

/** Result of a family use case: the data on success, or the cloud's error code and message. */
public interface IFamilyDataCallback<T> {

    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
