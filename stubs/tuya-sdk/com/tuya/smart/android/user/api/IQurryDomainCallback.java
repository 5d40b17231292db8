// Stand-in for the cloud SDK (not served): IQurryDomainCallback, written from its callers.
package com.tuya.smart.android.user.api;

public interface IQurryDomainCallback {
    void onError(String errorCode, String errorMsg);
    void onSuccess(String domain);
}
