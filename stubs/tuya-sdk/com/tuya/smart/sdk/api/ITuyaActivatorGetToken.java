// Stand-in for the cloud SDK (not served): ITuyaActivatorGetToken, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITuyaActivatorGetToken {
    void onFailure(String s, String s1);
    void onSuccess(String s);
}
