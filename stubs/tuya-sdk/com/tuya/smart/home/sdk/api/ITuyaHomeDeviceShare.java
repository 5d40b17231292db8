// Stand-in for the cloud SDK (not served): ITuyaHomeDeviceShare, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import java.util.List;

public interface ITuyaHomeDeviceShare {
    default <T> T addShareWithHomeId(long arg0, String arg1, String arg2, List arg3, ITuyaResultCallback arg4) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addShareWithHomeId", arg0, arg1, arg2, arg3, arg4); return null; }
    default <T> T queryDevShareUserList(String arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryDevShareUserList", arg0, arg1); return null; }
    default <T> T removeReceivedDevShare(String arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("removeReceivedDevShare", arg0, arg1); return null; }
    default <T> T removeUserShare(Object arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("removeUserShare", arg0, arg1); return null; }
}
