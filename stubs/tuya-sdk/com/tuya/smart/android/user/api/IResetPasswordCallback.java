// Stand-in for the cloud SDK (not served): IResetPasswordCallback, written from its callers.
package com.tuya.smart.android.user.api;

public interface IResetPasswordCallback {
    void onError(String code, String error);
    void onSuccess();
}
