package com.tuya.smart.statsdk;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.statsdk.utils.LogUtils;
import com.tuya.smart.statsdk.utils.StartSessionTool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stat SDK's entry: reports an event (its name, type and parameters, with the phone's info and
 * the app start id) through the ApiProvider's upload, one at a time off the main thread.
 */
public class AnalysisManager {

    private static final String TAG = "AnalysisManager";
    private static final ExecutorService REPORTER = Executors.newSingleThreadExecutor();
    private static ApiProvider apiProvider;
    private static String env = "release";

    public static synchronized ApiProvider getApiProvider() {
        if (apiProvider == null) {
            apiProvider = new StatApiProvider();
        }
        return apiProvider;
    }

    public static String getEnv() {
        return env;
    }

    public static long getServerTimestamp() {
        return getApiProvider().getCurrentTimeStamp();
    }

    public static void reportEvent(String eventName, String type, Map<String, Object> params) {
        Map<String, Object> event = new HashMap<>(PhoneInfo.getInfo(false));
        event.put("event", eventName);
        event.put("type", type);
        event.put("deviceId", getApiProvider().getDeviceId());
        event.put("appStartId", StartSessionTool.getInstance().getAppStartId());
        if (params != null) {
            event.put("params", params);
        }
        final String data = JSON.toJSONString(event);
        REPORTER.execute(() -> {
            if (!getApiProvider().reportLog(data).getBizResponse().isSuccess()) {
                LogUtils.e(TAG, "report failed: " + eventName);
            }
        });
    }
}
