// Stand-in for the cloud SDK (not served): IResultStatusCallback, written from its callers.
package com.tuya.smart.sdk.api;

public interface IResultStatusCallback {
    void onError(String errorCode, String errorMessage);
    void onSuccess();
}
