/*
 * Implements the IStatEvent hooks used by the camera SDK for statistics and trace logging. Each
 * logging method formats its arguments into a local string and returns without passing it anywhere
 * or changing any state, so calls have no effect outside the method. Only the two trace-id methods
 * hand back a value, built from a fixed prefix, the SDK version and the current time in
 * milliseconds.
 */
package com.tuya.smart.camera.v2;

import android.annotation.SuppressLint;

import com.tuya.smart.camera.toolkit.api.IStatEvent;

import java.util.Map;

@SuppressLint("all")
public class StatEventLogger implements IStatEvent {
    @Override
    public void sendLog(String eventId) {
        String sb = "log, eventId: " + eventId;
    }

    @Override
    public void sendCameraLog(String eventId, Map<String, Object> map) {
        String sb = "camera log, eventId: " + eventId + ", value: " + map;
        // The null check only guards the toString call; the concatenation above already renders a
        // null map as "null".
        if (map != null) {
            map.toString();
        }
    }

    @Override
    public void sendIPCExtraDataLog(Map<String, Object> map) {
        String sb = "maps: " + map;
        if (map != null) {
            map.toString();
        }
    }

    @Override
    public void sendAPMLog(String s, String s1) {
        String sb = "eventId: " + s + ", value: " + s1;
    }

    @Override
    public void sendAPMLog(String s, Map map) {
        String sb = "eventId: " + s + ", value: " + map;
        if (map != null) {
            map.toString();
        }
    }

    @Override
    public void sendFullLinkStartLog(String devId, Object traceId) {
        String sb = "full link start log, devId: " + devId + ", clientTraceId: " + traceId;
    }

    @Override
    public void sendIPCSDKVisionLog(String sdkVision) {
        String sb = "IPC SDK version: " + sdkVision;
    }

    @Override
    public void sendFullLinkLog(String traceSessionId, String step, Object stage, String errorCode, String errorMessage, long time) {
        String sb = "full link log, eventName: " + traceSessionId
                + ", trackType: " + step
                + ", traceId: " + stage
                + ", jsonPublic: " + errorCode
                + ", jsonPrivate: " + errorMessage
                + ", timeout: " + time;
    }

    @Override
    public String getConnectTraceId(String sdkVersion) {
        StringBuilder sb = new StringBuilder();
        sb.append("ipc_p2p_android_sdk_connect");
        sb.append(sdkVersion);
        sb.append("_");
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    @Override
    public void sendConnectFullLinkLog(String eventName, String traceSessionId,
                                       Object traceId, String step, String errorCode) {
        String sb = "trackType：" + traceSessionId
                + " step :" + step
                + " sessionTraceId:" + errorCode;
    }

    @Override
    public void sendNativeLog(String nativeLog) {
        String sb = "nativeLog: " + nativeLog;
    }

    @Override
    public void uploadCameraLog(int logType, String log) {
        String sb = "upload camera log, errCode: " + logType + ", fun: " + log;
    }

    @Override
    public String getClientTraceId(String sdkVersion) {
        StringBuilder sb = new StringBuilder();
        sb.append("ipc_p2p_android_sdk");
        sb.append(sdkVersion);
        sb.append("_");
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }
}
