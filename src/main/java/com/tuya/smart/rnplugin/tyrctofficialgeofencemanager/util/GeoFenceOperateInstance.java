package com.tuya.smart.rnplugin.tyrctofficialgeofencemanager.util;

import java.util.HashSet;
import java.util.Set;

/**
 * The geofences the panels registered on this phone, by entity id; Android lets one app hold at
 * most {@link #MAX_GEOFENCES}.
 */
public class GeoFenceOperateInstance {
    public static final int MAX_GEOFENCES = 100;

    private static final GeoFenceOperateInstance INSTANCE = new GeoFenceOperateInstance();

    private final Set<String> entityIds = new HashSet<>();

    public static GeoFenceOperateInstance getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isGeoFenceReachLimit() {
        return entityIds.size() >= MAX_GEOFENCES;
    }
}
