/*
 * Builds event parameter maps for sweeper statistics and sends them to the StatService found
 * through the MicroContext service manager. Every builder puts device_id, name and status, which
 * is SUCCESS 1 or FAIL 0. Some builders also add consumption_time or error_code, and
 * pushSweeperLog then forwards the map under an event id.
 */
package com.tuya.smart.rnplugin.tyrctlasermanager;

import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class StatUtils {
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;

    /**
     * The service is looked up on every call, and the event is silently dropped when no
     * StatService is registered, the map is null or the event id is empty.
     */
    public static void pushSweeperLog(String eventId, Map<String, Object> map) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService == null) return;
        if (map == null) return;
        if (TextUtils.isEmpty(eventId)) return;
        statService.eventObjectMap(eventId, map);
    }

    public static Map<String, Object> buildParams(String devId, String eventName, int result) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", eventName);
        params.put("status", result);
        return params;
    }

    /**
     * Adds error_code only when result is FAIL, even when errCode is null, whereas the
     * four-argument buildParams adds it for any result as long as errCode is non-empty.
     */
    public static Map<String, Object> buildParamsWithErrorCode(String devId, String eventName, int result, String errCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", eventName);
        params.put("status", result);
        if (result == FAIL) {
            params.put("error_code", errCode);
        }
        return params;
    }

    /**
     * MapDataParseManager passes elapsed milliseconds here, boxed into a Long.
     */
    public static Map<String, Object> buildParams(String devId, String eventName, Long consumptionTime, int result) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", eventName);
        params.put("status", result);
        params.put("consumption_time", consumptionTime);
        return params;
    }

    public static Map<String, Object> buildParams(String devId, String eventName, int result, String errCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", eventName);
        params.put("status", result);
        if (!TextUtils.isEmpty(errCode)) {
            params.put("error_code", errCode);
        }
        return params;
    }
}
