// Stand-in for the cloud SDK (not served): ILoginCallback, written from its callers.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

public interface ILoginCallback {
    void onError(String code, String error);
    void onSuccess(User user);
}
