// Stand-in for the cloud SDK (not served): IReNickNameCallback, written from its callers.
package com.tuya.smart.android.user.api;

public interface IReNickNameCallback {
    void onError(String errorCode, String errorMessage);
    void onSuccess();
}
