/*
 * Exposes AnalysisManager's statistics calls through a single lazily created instance. Most calls
 * are forwarded only while AnalysisManager.isStatOpen() is true, so anything called while
 * statistics are closed is dropped without an error. Shorter overloads of eventWithInfos,
 * beginEvent, endEvent and trackEvent fill the missing arguments with null and pass them to the
 * fullest overload, which makes the one AnalysisManager call. eventWithInfos and the
 * three-argument eventAutoTrack go through EventStackUtil to attach the previous event and record
 * the new one. init, setDebug, isDebug, isStatOpen, getEventId, the five-argument reportEvent and
 * transformMap skip the open check, and openStat acts only when statistics are closed.
 */
package com.tuya.smart.event.stat;

import android.app.Application;

import com.tuya.smart.event.stat.api.ILinkInterceptorCallback;
import com.tuya.smart.sdk.api.ITemporaryCallBack;
import com.tuya.smart.statsdk.AnalysisManager;
import com.tuya.smart.statsdkapi.intercept.ILinkInterceptor;

import java.util.HashMap;
import java.util.Map;

public class TuyaStatSdk {

    /**
     * The holder is initialized on the first getInstance call, and JVM class initialization
     * creates the instance only once, even across threads.
     */
    private static final class InstanceHolder {
        private static final TuyaStatSdk INSTANCE = new TuyaStatSdk();

        private InstanceHolder() {
        }
    }

    private TuyaStatSdk() {
    }

    public static TuyaStatSdk getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Application app) {
        AnalysisManager.init(app);
    }

    public void pushTemporaryEvent(String eventNameSpace, String eventName, ITemporaryCallBack dataCallBack) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.pushTemporaryEvent(eventNameSpace, eventName, dataCallBack);
        }
    }

    public void temporaryEvent(String eventNameSpace, String eventName, Map<String, Object> infos, int flag, ITemporaryCallBack dataCallBack) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.temporaryEvent(eventNameSpace, eventName, infos, flag, dataCallBack);
        }
    }

    public void flush() {
        // Uses this class's isStatOpen, which returns AnalysisManager.isStatOpen().
        if (isStatOpen()) {
            AnalysisManager.flush();
        }
    }

    public void reportEvent(String eventNameSpace, String eventName, Map<String, Object> infos) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.reportEvent(eventNameSpace, eventName, infos);
        }
    }

    public void eventWithInfos(String eventName, Map<String, Object> extraInfos) {
        if (AnalysisManager.isStatOpen()) {
            eventWithInfos(eventName, extraInfos, (Map<String, Object>) null);
        }
    }

    public void eventWithInfos(String eventName, Map<String, Object> extraInfos, Map<String, Object> passinfos) {
        if (AnalysisManager.isStatOpen()) {
            // getInfoMap runs first so infoMap carries the previous event's tag and UUID. In the
            // other order it would carry this event's own values. A non-null passinfos is filled
            // in place.
            Map<String, Object> infoMap = EventStackUtil.getInfoMap(passinfos);
            AnalysisManager.reportEventWithInfo(EventStackUtil.getTrackEventMap(eventName, "Event"), extraInfos, infoMap);
        }
    }

    public void reportEventSync(String eventNameSpace, String eventName, Map<String, Object> infos) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.reportEventSync(eventNameSpace, eventName, infos);
        }
    }

    public void beginEvent(String eventTag, Object obj, Map<String, Object> infos) {
        if (AnalysisManager.isStatOpen()) {
            // Passes null for both extraInfo and value, and the map given here goes to inputPass.
            beginEvent(eventTag, obj, infos, (Map<String, Object>) null, (Long) null);
        }
    }

    public void beginEvent(String eventTag, Object fromWindow, Map<String, Object> inputPass, Map<String, Object> extraInfo) {
        if (AnalysisManager.isStatOpen()) {
            beginEvent(eventTag, fromWindow, inputPass, extraInfo, (Long) null);
        }
    }

    public void beginEvent(String eventTag, Object fromWindow, Map<String, Object> infos, Long value) {
        if (AnalysisManager.isStatOpen()) {
            // The map goes to inputPass and extraInfo is null.
            beginEvent(eventTag, fromWindow, infos, (Map<String, Object>) null, value);
        }
    }

    public void beginEvent(String eventTag, Object fromWindow, Map<String, Object> inputPass, Map<String, Object> extraInfo, Long value) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.beginEvent(eventTag, fromWindow, inputPass, extraInfo, value);
        }
    }

    public void endEvent(Object toWindow, Map<String, Object> outputInfo) {
        if (AnalysisManager.isStatOpen()) {
            endEvent(toWindow, outputInfo, (Map<String, Object>) null, (ILinkInterceptorCallback) null);
        }
    }

    public void endEvent(Object toWindow, Map<String, Object> outputInfo, Map<String, Object> extendInfo) {
        if (AnalysisManager.isStatOpen()) {
            endEvent(toWindow, outputInfo, extendInfo, (ILinkInterceptorCallback) null);
        }
    }

    public void endEvent(Object toWindow, Map<String, Object> outputInfo, ILinkInterceptorCallback interceptor) {
        if (AnalysisManager.isStatOpen()) {
            endEvent(toWindow, outputInfo, (Map<String, Object>) null, interceptor);
        }
    }

    public void endEvent(Object toWindow, Map<String, Object> outputInfo, Map<String, Object> extendInfo, final ILinkInterceptorCallback interceptor) {
        if (AnalysisManager.isStatOpen()) {
            // A null callback is passed on as a null interceptor and is not wrapped.
            if (interceptor == null) {
                AnalysisManager.endEvent(toWindow, outputInfo, extendInfo, (ILinkInterceptor) null);
            } else {
                // Adapts the public callback to the internal interceptor interface
                AnalysisManager.endEvent(toWindow, outputInfo, extendInfo, new ILinkInterceptor() {
                    @Override
                    public Map<String, Object> onInterceptor(Map<String, Object> map) {
                        return interceptor.onInterceptor(map);
                    }
                });
            }
        }
    }

    /**
     * Has no open check, so an id is requested from AnalysisManager even while statistics are
     * closed.
     */
    public String getEventId(Object fromActivy) {
        return AnalysisManager.generateEventId(fromActivy);
    }

    public void trackEvent(Object fromActivy, Map<String, Object> outputInfo) {
        if (AnalysisManager.isStatOpen()) {
            trackEvent(fromActivy, outputInfo, (Map<String, Object>) null);
        }
    }

    public void trackEvent(Object fromActivy, Map<String, Object> outputInfo, Map<String, Object> extendInfo) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.trackEvent(fromActivy, outputInfo, extendInfo);
        }
    }

    public void event(String eventTag, Map<String, Object> infos) {
        if (AnalysisManager.isStatOpen()) {
            // Makes the same call as reportEvent, with eventTag first and the fixed "Event"
            // second.
            AnalysisManager.reportEvent(eventTag, "Event", infos);
        }
    }

    public void event(String eventTag) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.reportEvent(eventTag, "Event", null);
        }
    }

    public void eventAutoTrack(String eventTag, Map<String, Object> infos, Map<String, Object> extraInfo) {
        if (AnalysisManager.isStatOpen()) {
            Map<String, Object> infoMap = EventStackUtil.getInfoMap(extraInfo);
            // Follows the same order as eventWithInfos but uses the "AutoTrack" type. A non-null
            // extraInfo is filled in place.
            AnalysisManager.reportEventWithInfo(EventStackUtil.getTrackEventMap(eventTag, "AutoTrack"), infos, infoMap);
        }
    }

    @Deprecated
    public void eventAutoTrack(String eventTag, Map<String, Object> infos) {
        if (AnalysisManager.isStatOpen()) {
            // Skips EventStackUtil, so it attaches no previous-event data and does not become the
            // previous event for the next call.
            AnalysisManager.reportEvent(eventTag, "AutoTrack", infos);
        }
    }

    public void clearCache() {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.clearCache();
        }
    }

    public void setDebug(boolean debug) {
        AnalysisManager.setDebug(debug);
    }

    public boolean isDebug() {
        return AnalysisManager.isDebug();
    }

    public boolean isStatOpen() {
        return AnalysisManager.isStatOpen();
    }

    public void closeStat() {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.closeStat();
        }
    }

    public void openStat(Application application) {
        // Calls openStat only when statistics are closed, so this has no effect while they are
        // already open.
        if (!AnalysisManager.isStatOpen()) {
            AnalysisManager.openStat(application);
        }
    }

    public void reportEvent(String eventTag, String eventType, String uuid, Map<String, Object> extraInfo, boolean isPeriodTinyPoint) {
        // Forwards to reportCrashEvent with no open check, so it runs whether statistics are open
        // or closed.
        AnalysisManager.reportCrashEvent(eventTag, eventType, uuid, extraInfo, isPeriodTinyPoint);
    }

    /**
     * Copies entries into a new Object-valued map, so a null or empty input gives an empty map.
     * For example, {"a":"1"} becomes a separate map that holds "a" -> "1".
     */
    public Map<String, Object> transformMap(Map<String, String> strMap) {
        Map<String, Object> params = new HashMap<>(8);
        if (strMap != null && strMap.size() > 0) {
            for (Map.Entry<String, String> entry : strMap.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }
}
