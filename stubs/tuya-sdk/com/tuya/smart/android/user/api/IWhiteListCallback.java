// Stand-in for the cloud SDK (not served): IWhiteListCallback, written from its callers.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.WhiteList;

public interface IWhiteListCallback {
    void onError(String s, String s1);
    void onSuccess(WhiteList whiteList);
}
