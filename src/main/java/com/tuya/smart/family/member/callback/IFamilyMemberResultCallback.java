package com.tuya.smart.family.member.callback;

/** End of a member use case that gives no data. */
public interface IFamilyMemberResultCallback {

    void onSuccess();

    void onError(String errorCode, String errorMessage);
}
