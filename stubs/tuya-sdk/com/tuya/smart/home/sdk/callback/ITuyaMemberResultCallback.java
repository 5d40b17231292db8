// Stand-in for the cloud SDK (not served): ITuyaMemberResultCallback, written from its callers.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.MemberBean;

public interface ITuyaMemberResultCallback {
    void onError(String s, String s1);
    void onSuccess(MemberBean memberBean);
}
