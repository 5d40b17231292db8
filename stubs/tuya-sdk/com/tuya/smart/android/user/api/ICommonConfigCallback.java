// Stand-in for the cloud SDK (not served): ICommonConfigCallback, written from its callers.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.CommonConfigBean;

public interface ICommonConfigCallback {
    void onError(String errorCode, String errorMsg);
    void onSuccess(CommonConfigBean result);
}
