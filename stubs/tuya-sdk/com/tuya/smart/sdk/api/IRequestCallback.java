// Stand-in for the cloud SDK (not served): IRequestCallback, written from its callers.
package com.tuya.smart.sdk.api;

public interface IRequestCallback {
    void onFailure(String error, String errorMsg);
    void onSuccess(Object result);
}
