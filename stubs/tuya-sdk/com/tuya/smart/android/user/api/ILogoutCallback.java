// Stand-in for the cloud SDK (not served): ILogoutCallback, written from its callers.
package com.tuya.smart.android.user.api;

public interface ILogoutCallback {
    void onError(String errorCode, String errorMessage);
    void onSuccess();
}
