// Stand-in for the cloud SDK (not served): IPropertyCallback, written from its callers.
package com.tuya.smart.android.device.api;

import java.util.Map;

public interface IPropertyCallback<T> {
    void onError(String errorCode, String errorMessage);
    void onSuccess(Map map);
}
