// Stand-in for the cloud SDK (not served): IMeshCommonControl, written from its callers.
package com.tuya.smart.android.blemesh;

import com.tuya.smart.sdk.api.IResultCallback;

public interface IMeshCommonControl {
    default <T> T multicastDps(String arg0, String arg1, String arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("multicastDps", arg0, arg1, arg2, arg3); return null; }
    default void querySubDevStatusByLocal(String arg0, String arg1, Object arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("querySubDevStatusByLocal", arg0, arg1, arg2); }
}
