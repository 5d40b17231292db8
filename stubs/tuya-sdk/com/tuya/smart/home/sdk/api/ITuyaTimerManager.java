// Stand-in for the cloud SDK (not served): ITuyaTimerManager, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import java.util.Map;

public interface ITuyaTimerManager {
    default <T> T addTimerWithTask(String arg0, String arg1, String arg2, Map arg3, String arg4, IResultStatusCallback arg5) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addTimerWithTask", arg0, arg1, arg2, arg3, arg4, arg5); return null; }
    default <T> T getTimerWithTask(String arg0, String arg1, IGetTimerWithTaskCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getTimerWithTask", arg0, arg1, arg2); return null; }
    default <T> T removeTimerWithTask(String arg0, String arg1, Object arg2, IResultStatusCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("removeTimerWithTask", arg0, arg1, arg2, arg3); return null; }
    default <T> T updateTimerStatusWithTask(String arg0, String arg1, Object arg2, boolean arg3, IResultStatusCallback arg4) { com.tuya.smart.home.sdk.LocalCloud.notSupported("updateTimerStatusWithTask", arg0, arg1, arg2, arg3, arg4); return null; }
}
