/*
 * Builds parameter maps for sweeper statistics events and sends them to the statistics service
 * found through the app's service manager. Callers build a map with one of the buildParams
 * variants, each carrying device_id, name and status. They then pass the map with an event id to
 * pushSweeperLog.
 */
package com.tuya.reactnativesweeper.view.laserMap.util;

import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class StatUtils {
    /**
     * Status values stored under the "status" key; buildParamsWithErrorCode adds an error code
     * only when status is FAIL.
     */
    public static final int FAIL=0;
    public static final int SUCCESS=1;
    public static Map<String, Object> buildParams(String id, String name, int status) {
        Map<String, Object> params = new HashMap();
        params.put("device_id", id);
        params.put("name", name);
        params.put("status", status);
        return params;
    }

    public static Map<String, Object> buildParamsWithErrorCode(String id, String name, int status, String errorCode) {
        Map<String, Object> params = new HashMap();
        params.put("device_id", id);
        params.put("name", name);
        params.put("status", status);
        if (status == 0) {
            params.put("error_code", errorCode);
        }

        return params;
    }
    /**
     * Looks up the statistics service first. The event is then dropped when params is null, when
     * the event id is empty, or when no service is registered; otherwise the map is passed on
     * under that id.
     */
    public static void pushSweeperLog(String id, Map<String, Object> params) {
        StatService monitorPointService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (params == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (monitorPointService != null) {
            monitorPointService.eventObjectMap(id, params);
        }
    }
    public static Map<String, Object> buildParams(String id, String name, Long time, int status) {
        Map<String, Object> params = new HashMap();
        params.put("device_id", id);
        params.put("name", name);
        params.put("status", status);
        params.put("consumption_time", time);
        return params;
    }
    /**
     * The status is not checked here: error_code is added whenever the code is non-empty, so a
     * null or empty code leaves the key out.
     */
    public static Map<String, Object> buildParams(String id, String name, int status, String errorCode) {
        Map<String, Object> params = new HashMap();
        params.put("device_id", id);
        params.put("name", name);
        params.put("status", status);
        if (!TextUtils.isEmpty(errorCode)) {
            params.put("error_code", errorCode);
        }

        return params;
    }
}
