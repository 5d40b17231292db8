// Stand-in for the cloud SDK (not served): ITuyaGetRoomListCallback, written from its callers.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.RoomBean;
import java.util.List;

public interface ITuyaGetRoomListCallback {
    void onError(String errorCode, String errorMsg);
    void onSuccess(List<RoomBean> roomBeanList);
}
