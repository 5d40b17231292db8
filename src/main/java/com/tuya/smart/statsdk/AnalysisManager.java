package com.tuya.smart.statsdk;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.sdk.api.ITemporaryCallBack;
import com.tuya.smart.statsdkapi.intercept.ILinkInterceptor;
import com.tuya.smart.statsdk.utils.LogUtils;
import com.tuya.smart.statsdk.utils.StartSessionTool;
import com.tuya.smart.statsdk.utils.TuyaUUID;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stat SDK's entry: reports an event (its name, type and parameters, with the phone's info and
 * the app start id) through the ApiProvider's upload, one at a time off the main thread. Statistics
 * are open from init to closeStat. It also keeps, in memory, the temporary events (held until pushed),
 * the link events (begun on one page, reported when they end, with their duration) and the event ids
 * given to pages for their tracked events.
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
        if (!statOpen) {
            return;
        }
        final String data = eventData(eventName, type, params);
        REPORTER.execute(() -> upload(eventName, data));
    }

    private static String eventData(String eventName, String type, Map<String, Object> params) {
        Map<String, Object> event = new HashMap<>(PhoneInfo.getInfo(false));
        event.put("event", eventName);
        event.put("type", type);
        event.put("deviceId", getApiProvider().getDeviceId());
        event.put("appStartId", StartSessionTool.getInstance().getAppStartId());
        if (params != null) {
            event.put("params", params);
        }
        return JSON.toJSONString(event);
    }

    private static void upload(String eventName, String data) {
        LogUtils.d(TAG, data);
        if (!getApiProvider().reportLog(data).getBizResponse().isSuccess()) {
            LogUtils.e(TAG, "report failed: " + eventName);
        }
    }

    private static volatile boolean statOpen;
    private static final Map<String, Map<String, Object>> TEMPORARY = new LinkedHashMap<>();
    private static final Deque<Map<String, Object>> LINKS = new ArrayDeque<>();
    private static final Map<Object, String> PAGE_EVENT_IDS = new WeakHashMap<>();

    public static void init(Application app) {
        openStat(app);
    }

    public static void openStat(Application app) {
        statOpen = true;
    }

    public static void closeStat() {
        statOpen = false;
    }

    public static boolean isStatOpen() {
        return statOpen;
    }

    public static void setDebug(boolean debug) {
        LogUtils.setDebug(debug);
    }

    public static boolean isDebug() {
        return LogUtils.isDebug();
    }

    /** Reports on the caller's thread. */
    public static void reportEventSync(String eventName, String type, Map<String, Object> params) {
        upload(eventName, eventData(eventName, type, params));
    }

    /** A tracked event (EventStackUtil's map: its id, tag and kind) with its parameters and the previous event's. */
    public static void reportEventWithInfo(Map<String, String> trackEvent, Map<String, Object> extraInfos, Map<String, Object> infoMap) {
        Map<String, Object> params = new HashMap<>();
        if (extraInfos != null) params.putAll(extraInfos);
        if (infoMap != null) params.putAll(infoMap);
        params.put("eventID", trackEvent.get("eventID"));
        reportEvent(trackEvent.get("eventTag"), trackEvent.get("event"), params);
    }

    /** A crash's event goes out at once (the process may end), with the crash's id. */
    public static void reportCrashEvent(String eventName, String type, String uuid, Map<String, Object> extraInfo, boolean isPeriodTinyPoint) {
        Map<String, Object> params = extraInfo == null ? new HashMap<>() : new HashMap<>(extraInfo);
        params.put("uuid", uuid);
        params.put("periodTinyPoint", isPeriodTinyPoint);
        reportEventSync(eventName, type, params);
    }

    /** Holds an event (the latest one of its name space and name) until pushTemporaryEvent reports it. */
    public static void temporaryEvent(String nameSpace, String eventName, Map<String, Object> infos, int flag, ITemporaryCallBack callBack) {
        Map<String, Object> params = infos == null ? new HashMap<>() : new HashMap<>(infos);
        params.put("flag", flag);
        synchronized (TEMPORARY) {
            TEMPORARY.put(nameSpace + "/" + eventName, params);
        }
    }

    public static void pushTemporaryEvent(String nameSpace, String eventName, ITemporaryCallBack callBack) {
        Map<String, Object> params;
        synchronized (TEMPORARY) {
            params = TEMPORARY.remove(nameSpace + "/" + eventName);
        }
        if (params != null) {
            reportEvent(nameSpace, eventName, params);
        }
    }

    /** Waits until the events handed over so far have gone out. */
    public static void flush() {
        try {
            REPORTER.submit(() -> { }).get();
        } catch (Exception e) {
            LogUtils.e(TAG, "flush: " + e);
        }
    }

    /** Drops the held temporary events and the links not ended yet. */
    public static void clearCache() {
        synchronized (TEMPORARY) {
            TEMPORARY.clear();
        }
        synchronized (LINKS) {
            LINKS.clear();
        }
    }

    /** A link event begins on a page: its tag, page, input and extra parameters and value, until endEvent. */
    public static void beginEvent(String eventTag, Object fromWindow, Map<String, Object> inputPass, Map<String, Object> extraInfo, Long value) {
        Map<String, Object> link = new HashMap<>();
        if (extraInfo != null) link.putAll(extraInfo);
        if (inputPass != null) link.put("input", inputPass);
        link.put("eventTag", eventTag);
        link.put("from", pageName(fromWindow));
        link.put("value", value);
        link.put("begin", getServerTimestamp());
        synchronized (LINKS) {
            LINKS.push(link);
        }
    }

    /** Ends the latest link begun: reported with its output, the page it ended on and its duration. */
    public static void endEvent(Object toWindow, Map<String, Object> outputInfo, Map<String, Object> extendInfo, ILinkInterceptor interceptor) {
        Map<String, Object> link;
        synchronized (LINKS) {
            link = LINKS.poll();
        }
        if (link == null) {
            return;
        }
        link.put("duration", getServerTimestamp() - (Long) link.get("begin"));
        if (extendInfo != null) link.putAll(extendInfo);
        if (outputInfo != null) link.put("output", outputInfo);
        link.put("to", pageName(toWindow));
        String tag = (String) link.get("eventTag");
        Map<String, Object> params = interceptor == null ? link : interceptor.onInterceptor(link);
        if (params != null) {
            reportEvent(tag, "Link", params);
        }
    }

    /** A new event id for a page; its tracked events carry it. */
    public static String generateEventId(Object page) {
        String id = TuyaUUID.createUUID();
        if (page != null) {
            synchronized (PAGE_EVENT_IDS) {
                PAGE_EVENT_IDS.put(page, id);
            }
        }
        return id;
    }

    /** A page's tracked event: its output and extra parameters, with the page's event id. */
    public static void trackEvent(Object page, Map<String, Object> outputInfo, Map<String, Object> extendInfo) {
        Map<String, Object> params = extendInfo == null ? new HashMap<>() : new HashMap<>(extendInfo);
        if (outputInfo != null) params.put("output", outputInfo);
        synchronized (PAGE_EVENT_IDS) {
            params.put("eventID", PAGE_EVENT_IDS.get(page));
        }
        reportEvent(pageName(page), "Track", params);
    }

    private static String pageName(Object page) {
        return page == null ? null : page instanceof String ? (String) page : page.getClass().getSimpleName();
    }
}
