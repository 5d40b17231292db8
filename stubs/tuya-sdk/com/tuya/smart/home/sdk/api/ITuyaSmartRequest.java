// Stand-in for the cloud SDK (not served): a named API call to the local cloud.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.Map;

public interface ITuyaSmartRequest {
    void requestWithApiName(String apiName, String version, Map<String, Object> postData, com.tuya.smart.sdk.api.IRequestCallback callback);

    <T> void requestWithApiName(String apiName, String version, Map<String, Object> postData, Class<T> cls, ITuyaDataCallback<T> callback);
}
