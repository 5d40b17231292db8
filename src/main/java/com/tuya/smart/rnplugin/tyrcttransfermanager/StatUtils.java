/*
 * Builds event parameter maps for sweeper statistics and sends them to the statistics service
 * found through the service manager. Callers build a map with buildParams or
 * buildParamsWithErrorCode, then pass it to pushSweeperLog with one of the event name constants.
 * Status takes FAIL or SUCCESS.
 */
package com.tuya.smart.rnplugin.tyrcttransfermanager;

import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class StatUtils {

    /**
     * 记录传输文件事件ty_sweeper_transferData
     */
    public static final String TY_SWEEPER_TRANSFERDATA = "ty_sweeper_transferData";
    /**
     * 接收消息事件ty_sweeper_receive_message
     */
    public static final String TY_SWEEPER_RECEIVE_MESSAGE = "ty_sweeper_receive_message";
    /**
     * 订阅成功/失败
     */
    public static final String TY_SWEEPER_SUBSCRIBE_ON = "ty_sweeper_subscribe_on";
    /**
     * 取消订阅成功/失败
     */
    public static final String TY_SWEEPER_SUBSCRIBE_OFF = "ty_sweeper_subscribe_off";
    /**
     * 建立/断开连接
     */
    public static final String TY_SWEEPER_START_CONNECT = "ty_sweeper_start_connect";
    /**
     * 失败
     */
    public static final int FAIL = 0;
    /**
     * 成功
     */
    public static final int SUCCESS = 1;

    public static Map<String, Object> buildParams(String devId, String name, int status) {
        Map<String, Object> statisticsMap = new HashMap<>();
        // Every event map carries the keys device_id, name and status. Null values are stored as
        // given, since HashMap allows them.
        statisticsMap.put("device_id", devId);
        statisticsMap.put("name", name);
        statisticsMap.put("status", status);
        return statisticsMap;
    }

    public static Map<String, Object> buildParamsWithErrorCode(String devId, String name, int status, String errorCode) {
        Map<String, Object> statisticsMap = new HashMap<>();
        statisticsMap.put("device_id", devId);
        statisticsMap.put("name", name);
        statisticsMap.put("status", status);

        // The error code is added only on failure. For example, status 1 gives a map with three
        // keys and no error_code.
        if (status == FAIL) {
            statisticsMap.put("error_code", errorCode);
        }
        return statisticsMap;
    }

    public static void pushSweeperLog(String eventId, Map<String, Object> map) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        // Sending is skipped silently when the service is not registered, the map is null, or the
        // event id is null or empty.
        if (statService == null) {
            return;
        }
        if (map == null) {
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        statService.eventObjectMap(eventId, map);
    }
}
