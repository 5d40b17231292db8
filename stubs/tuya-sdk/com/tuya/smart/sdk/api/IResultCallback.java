// Stand-in for the cloud SDK (not served): a call's outcome without a value.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
