// Stand-in for the cloud SDK (not served): ITYCameraMessage, written from its callers.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import java.util.List;

public interface ITYCameraMessage {
    default void deleteMotionMessageList(List arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("deleteMotionMessageList", arg0, arg1); }
    default void destroy() { }
    default void getAlarmDetectionMessageList(String devId, int startTime, int endTime, String[] msgCodes, int offset, int limit, ITuyaResultCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getAlarmDetectionMessageList", devId, startTime, endTime, msgCodes, offset, limit, callback); }
    default void queryMotionDaysByMonth(String devId, int year, int month, ITuyaResultCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryMotionDaysByMonth", devId, year, month, callback); }
    default <T> T queryAlarmDetectionClassify(String arg0, ITuyaResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryAlarmDetectionClassify", arg0, arg1); return null; }
}
