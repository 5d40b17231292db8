// Stand-in for the cloud SDK (not served): ITuyaPush, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushType;

public interface ITuyaPush {
    // push statuses are not served (setPushStatus answers NOT_SUPPORTED), so no marketing status is cached
    default boolean getMarketingStatusFromCache() { return false; }
    default <T> T getPushStatus(ITuyaResultCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getPushStatus", arg0); return null; }
    default void getPushStatusByType(PushType arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getPushStatusByType", arg0, arg1); }
    default void onDestroy() { }
    default <T> T registerDevice(String arg0, String arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerDevice", arg0, arg1, arg2); return null; }
    default <T> T setPushStatus(boolean arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("setPushStatus", arg0, arg1); return null; }
    default void setPushStatusByType(PushType arg0, boolean arg1, ITuyaDataCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("setPushStatusByType", arg0, arg1, arg2); }
}
