// Stand-in for the cloud SDK (not served): the scene service's call outcome with a value.
package com.tuya.smart.scene.api;

public interface IResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
