package com.tuya.smart.family.member.callback;

/** Result of a member use case: the data on success, or the cloud's error code and message. */
public interface IFamilyMemberDataCallback<T> {

    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
