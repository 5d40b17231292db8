// Stand-in for the cloud SDK (not served): ITuyaRoomResultCallback, written from its callers.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.RoomBean;

public interface ITuyaRoomResultCallback {
    void onError(String errorCode, String errorMsg);
    void onSuccess(RoomBean bean);
}
