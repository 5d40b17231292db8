// Stand-in for the cloud SDK (not served): ILocalQueryGroupDevCallback, written from its callers.
package com.tuya.smart.android.blemesh.callback;

public interface ILocalQueryGroupDevCallback {
    void onError(String errCode, String errMsg);

    void onSuccess(java.util.List<String> meshIdList);
}
