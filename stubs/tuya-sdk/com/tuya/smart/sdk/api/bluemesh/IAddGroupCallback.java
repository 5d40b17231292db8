// Stand-in for the cloud SDK (not served): IAddGroupCallback, written from its callers.
package com.tuya.smart.sdk.api.bluemesh;

public interface IAddGroupCallback {
    void onError(String code, String error);

    void onSuccess(long groupId);
}
