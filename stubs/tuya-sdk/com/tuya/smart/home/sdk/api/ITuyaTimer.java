// Stand-in for the cloud SDK (not served): ITuyaTimer, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import java.util.List;

public interface ITuyaTimer {
    default <T> T addTimer(TuyaTimerBuilder arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addTimer", arg0, arg1); return null; }
    default <T> T addTimer2(TuyaTimerBuilder arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addTimer2", arg0, arg1); return null; }
    default <T> T getAllTimerList(String arg0, TimerDeviceTypeEnum arg1, ITuyaDataCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getAllTimerList", arg0, arg1, arg2); return null; }
    default <T> T getTimerList(Object arg0, String arg1, TimerDeviceTypeEnum arg2, ITuyaDataCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getTimerList", arg0, arg1, arg2, arg3); return null; }
    default <T> T updateTimer(TuyaTimerBuilder arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("updateTimer", arg0, arg1); return null; }
    default <T> T updateTimerStatus(String arg0, TimerDeviceTypeEnum arg1, List arg2, TimerUpdateEnum arg3, IResultCallback arg4) { com.tuya.smart.home.sdk.LocalCloud.notSupported("updateTimerStatus", arg0, arg1, arg2, arg3, arg4); return null; }
}
