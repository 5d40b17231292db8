package com.tuya.smart.message.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.Map;

/** The message center's statistics events, handed to the statistics service when one is registered. */
public class StatUtils {

    public static void event(String eventId, Map<String, String> eventData) {
        StatService statService = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event(eventId, eventData);
        }
    }
}
