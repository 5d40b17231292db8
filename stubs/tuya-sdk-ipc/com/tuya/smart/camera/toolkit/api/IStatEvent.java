// Stand-in for the camera SDK (not served): the SDK's statistics sink, which the app implements
// (camera.v2.StatEventLogger); written from that implementation.
package com.tuya.smart.camera.toolkit.api;

import java.util.Map;

public interface IStatEvent {
    void sendLog(String eventId);

    void sendCameraLog(String eventId, Map<String, Object> map);

    void sendIPCExtraDataLog(Map<String, Object> map);

    void sendAPMLog(String eventId, String value);

    void sendAPMLog(String eventId, Map map);

    void sendFullLinkStartLog(String devId, Object traceId);

    void sendIPCSDKVisionLog(String sdkVision);

    void sendFullLinkLog(String traceSessionId, String step, Object stage, String errorCode, String errorMessage, long time);

    String getConnectTraceId(String sdkVersion);

    void sendConnectFullLinkLog(String eventName, String traceSessionId, Object traceId, String step, String errorCode);

    void sendNativeLog(String nativeLog);

    void uploadCameraLog(int logType, String log);

    String getClientTraceId(String sdkVersion);
}
