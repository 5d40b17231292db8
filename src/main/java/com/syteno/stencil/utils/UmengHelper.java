package com.syteno.stencil.utils;

import android.content.Context;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.Map;

/**
 * The app's analytics events (Umeng's event names): hands them to the registered StatService, if any.
 */
public class UmengHelper {

    public static void event(Context context, String eventId) {
        event(context, eventId, null);
    }

    public static void event(Context context, String eventId, Map<String, String> values) {
        StatService statService = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event(eventId, values);
        }
    }
}
