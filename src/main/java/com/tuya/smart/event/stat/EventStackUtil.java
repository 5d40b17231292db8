/*
 * Keeps the tag and UUID of the latest tracked event in static fields and stamps them into the
 * next event's info map. getInfoMap must run before getTrackEventMap, because getTrackEventMap
 * replaces both fields with the new event's values.
 */
package com.tuya.smart.event.stat;

import com.tuya.smart.statsdk.utils.TuyaUUID;

import java.util.HashMap;
import java.util.Map;

class EventStackUtil {
    static String lastEventTag;
    static String lastEventUUID;

    /**
     * When a map is passed, it is filled in place and returned, so the caller's map changes.
     */
    public static Map<String, Object> getInfoMap(Map<String, Object> passInfo) {
        Map<String, Object> infoMap = passInfo;
        if (infoMap == null) {
            infoMap = new HashMap<>(4);
        }
        infoMap.put("previous_uuid", lastEventUUID);
        infoMap.put("previous_event", lastEventTag);
        return infoMap;
    }

    public static Map<String, String> getTrackEventMap(String eventName, String eventType) {
        HashMap<String, String> trackEventMap = new HashMap<>(4);
        String uuid = TuyaUUID.createUUID();
        trackEventMap.put("eventID", uuid);
        trackEventMap.put("eventTag", eventName);
        trackEventMap.put("event", eventType);
        recordUUID(uuid);
        if (eventName != null) {
            recordEventId(eventName);
        }
        return trackEventMap;
    }

    public static void recordEventId(String eventTag) {
        lastEventTag = eventTag;
    }

    public static void recordUUID(String uuid) {
        lastEventUUID = uuid;
    }
}
