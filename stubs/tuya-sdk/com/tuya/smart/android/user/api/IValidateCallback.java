// Stand-in for the cloud SDK (not served): IValidateCallback, written from its callers.
package com.tuya.smart.android.user.api;

public interface IValidateCallback {
    void onError(String code, String error);
    void onSuccess();
}
