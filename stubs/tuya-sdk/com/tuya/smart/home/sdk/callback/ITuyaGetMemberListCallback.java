// Stand-in for the cloud SDK (not served): ITuyaGetMemberListCallback, written from its callers.
package com.tuya.smart.home.sdk.callback;

import java.util.List;

public interface ITuyaGetMemberListCallback {
    void onError(String errorCode, String error);
    void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> remoteDatas);
}
