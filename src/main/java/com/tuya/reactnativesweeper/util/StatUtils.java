/*
 * Assembles event parameter maps for statistics reporting and passes them to a StatService found
 * through the MicroContext service manager. Every builder starts a new HashMap with device_id,
 * name and status, then adds optional fields such as error_code, consumption_time or data_length.
 * pushSweeperLog sends such a map under an event type.
 */
package com.tuya.reactnativesweeper.util;

import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class StatUtils {


    /**
     * These status codes are written under the status key; buildParamsWithErrorCode decides on
     * error_code by comparing against FAIL.
     */
    public static final int FAIL = 0; // 失败
    public static final int SUCCESS = 1;// 成功


    /**
     * error_code is added only when errorCode is non-empty, whatever the status.
     */
    public static Map<String, Object> buildParams(String devId, String name, int status, String errorCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", name);
        params.put("status", status);

        if (!TextUtils.isEmpty(errorCode)) {
            params.put("error_code", errorCode);
        }
        return params;
    }

    // 扫地机 ipc 埋点使用
    public static void pushSweeperLog(String type, Map<String, Object> params) {
        // The service is looked up before the argument checks. With null params, an empty type or
        // no registered service, nothing is sent and no error is raised.
        StatService statService = (StatService)MicroContext.getServiceManager().findServiceByInterface(StatService.class
                .getName());
        if (params == null) {
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }

        if(statService != null){
            statService.eventObjectMap(type, params);
        }
    }

    // 扫地机 ipc 埋点使用
    public static Map<String, Object> buildParams(String devId, String name, Long consumptionTime, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", name);
        params.put("status", status);
        params.put("consumption_time", consumptionTime);
        return params;
    }


    // 扫地机 ipc 埋点使用
    public static Map<String, Object> buildParams(String devId, String name, Long dataLength,
                                                  Long consumptionTime, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", name);
        params.put("status", status);
        params.put("consumption_time", consumptionTime);
        params.put("data_length", dataLength);
        return params;
    }

    /**
     * Unlike the four-argument buildParams, error_code is added only for FAIL status, even when
     * errorCode is null or empty. For SUCCESS it is dropped.
     */
    public static Map<String, Object> buildParamsWithErrorCode(String devId, String name, int status, String errorCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", name);
        params.put("status", status);
        if (status == FAIL) {
            params.put("error_code", errorCode);
        }
        return params;
    }

    public static Map<String, Object> buildParams(String devId, String name, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", name);
        params.put("status", status);
        return params;
    }

}
