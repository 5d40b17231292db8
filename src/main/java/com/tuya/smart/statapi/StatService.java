package com.tuya.smart.statapi;

import com.tuya.smart.api.service.MicroService;

import java.util.Map;

/**
 * The statistics service that the bundles look up by its class name: an event id with its values.
 */
public abstract class StatService extends MicroService {
    public abstract void eventObjectMap(String eventId, Map<String, Object> values);

    public abstract void event(String eventId, Map<String, String> values);

    public abstract void event(String eventId);

    public abstract void setDebug(boolean debug);

    /** An event under a name space (the event's id), with its values, sent at once. */
    public void reportEventSync(String eventNameSpace, String eventName, Map<String, Object> infos) {
        eventObjectMap(eventNameSpace, infos);
    }
}
