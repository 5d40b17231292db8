// Stand-in for the cloud SDK (not served): ICreateGroupAlarmCallback, written from its callers.
package com.tuya.smart.sdk.api;

public interface ICreateGroupAlarmCallback {
    void onError(String errorCode, String errorMessage);
    void onSuccess(int id);
}
