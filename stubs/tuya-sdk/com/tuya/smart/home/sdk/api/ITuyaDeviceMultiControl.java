// Stand-in for the cloud SDK (not served): ITuyaDeviceMultiControl, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.device.bean.MultiControlBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

public interface ITuyaDeviceMultiControl {
    default <T> T getDeviceDpInfoList(Object arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDeviceDpInfoList", arg0, arg1); return null; }
    default <T> T getMultiControlDeviceList(long arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getMultiControlDeviceList", arg0, arg1); return null; }
    default void queryLinkInfoByDp(Object arg0, String arg1, ITuyaDataCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryLinkInfoByDp", arg0, arg1, arg2); }
    default <T> T saveDeviceMultiControl(long arg0, MultiControlBean arg1, ITuyaResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("saveDeviceMultiControl", arg0, arg1, arg2); return null; }
}
