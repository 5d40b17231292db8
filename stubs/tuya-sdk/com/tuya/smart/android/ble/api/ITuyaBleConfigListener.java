// Stand-in for the cloud SDK (not served): ITuyaBleConfigListener, written from its callers.
package com.tuya.smart.android.ble.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaBleConfigListener {
    void onFail(String str, String str2, Object obj);
    void onSuccess(DeviceBean deviceBean);
}
