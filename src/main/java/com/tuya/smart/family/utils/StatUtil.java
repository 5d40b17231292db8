package com.tuya.smart.family.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

/** The family bundle's statistics events, handed to the stat service when one is registered. */
public class StatUtil {

    public static void setStatEvent(String eventId, Map<String, String> attr) {
        StatService service = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (service != null) {
            service.eventObjectMap(eventId, attr == null ? null : new HashMap<String, Object>(attr));
        }
    }
}
