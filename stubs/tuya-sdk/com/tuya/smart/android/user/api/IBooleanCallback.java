// Stand-in for the cloud SDK (not served): IBooleanCallback, written from its callers.
package com.tuya.smart.android.user.api;

public interface IBooleanCallback {
    void onError(String s, String s1);
    void onSuccess();
}
