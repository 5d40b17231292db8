package com.tuya.smart.panel.alarm.utils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.panel.alarm.presenter.AddAlarmPresenter;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the timer settings users make (a timer's name, its notification) with the statistics
 * service; nothing is counted when the service is absent.
 */
public final class StatServiceUtil {
    private static final String EVENT_TIMER_REMARK = "panel_timer_remark";
    private static final String EVENT_TIMER_PUSH = "panel_timer_push";

    private StatServiceUtil() {
    }

    public static void recordLog(Object value, int type) {
        StatService statService = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService == null || value == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("value", value instanceof String ? value : JSON.toJSONString(value));
        statService.eventObjectMap(type == AddAlarmPresenter.LOG_REMARK ? EVENT_TIMER_REMARK : EVENT_TIMER_PUSH, values);
    }
}
