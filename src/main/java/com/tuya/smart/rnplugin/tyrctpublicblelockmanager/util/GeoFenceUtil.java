/*
 * Reads geofence and device settings out of React Native ReadableMaps and assembles a
 * GeoFenceBean. Most fence fields accept several payload shapes: a top-level key, a nested
 * "geofenceInfo" map, or a nested "registerGeofenceInfo" map, checked in a fixed priority per
 * getter. Numbers are read tolerantly, falling back between int, double and string when the first
 * read throws. A missing key yields a default ("" for strings, 0 for coordinates and radius, -1
 * for type and activeTime, false for status) instead of an error.
 */
package com.tuya.smart.rnplugin.tyrctpublicblelockmanager.util;

import com.facebook.react.bridge.ReadableMap;
import com.tuya.smart.nearunlockapi.bean.GeoFenceBean;

public class GeoFenceUtil {

    private static final String TAG = "GeoFenceUtil";

    /**
     * Device fields (devId, activeTime, rssi) come from deviceParamMap, while the fence fields and
     * status come from map. The center bean is filled before it is attached to the fence info.
     */
    public static GeoFenceBean createGeoFenceBean(ReadableMap map, ReadableMap deviceParamMap) {
        GeoFenceBean bean = new GeoFenceBean();

        bean.setDevId(getDevId(deviceParamMap));
        bean.setActiveTime(getActiveTime(deviceParamMap));
        bean.setRssi(getRSSILevel(deviceParamMap));

        GeoFenceBean.GeofenceInfoBean fenceInfoBean = new GeoFenceBean.GeofenceInfoBean();
        fenceInfoBean.setEntityId(getEntityId(map));
        fenceInfoBean.setGeotitle(getGeoTitle(map));

        GeoFenceBean.GeofenceInfoBean.CenterBean centerBean = new GeoFenceBean.GeofenceInfoBean.CenterBean();
        centerBean.setLatitude(getLatitude(map));
        centerBean.setLongitude(getLongitude(map));

        fenceInfoBean.setRadius(getRadius(map));
        fenceInfoBean.setType(getType(map));
        fenceInfoBean.setCenter(centerBean);

        bean.setStatus(getStatus(map));
        bean.setGeofenceInfo(fenceInfoBean);
        return bean;
    }

    /**
     * Returns -1 when the key is absent.
     */
    public static int getActiveTime(ReadableMap map) {
        int activeTime = -1;
        if (map.hasKey("activeTime")) {
            activeTime = map.getInt("activeTime");
        }
        return activeTime;
    }

    public static String getDevCategory(ReadableMap map) {
        String devCategory = "";
        if (map.hasKey("deviceCategory")) {
            devCategory = map.getString("deviceCategory");
        }
        return devCategory;
    }

    public static String getDevId(ReadableMap map) {
        String devId = "";
        if (map.hasKey("devId")) {
            devId = map.getString("devId");
        }
        return devId;
    }

    /**
     * The priority is geofenceInfo first, then top-level entityId, then registerGeofenceInfo. If
     * geofenceInfo exists but lacks entityId, the other sources are not checked and "" is
     * returned.
     */
    public static String getEntityId(ReadableMap map) {
        String entityId = "";
        if (map.hasKey("geofenceInfo")) {
            ReadableMap innerMap = map.getMap("geofenceInfo");
            if (innerMap != null && innerMap.hasKey("entityId")) {
                try {
                    // The nested entity id is tried as an int first; for example 42 becomes "42",
                    // and a string value makes getInt throw and is read as text instead.
                    entityId = String.valueOf(innerMap.getInt("entityId"));
                } catch (Exception e) {
                    entityId = String.valueOf(innerMap.getString("entityId"));
                }
            }
        } else if (map.hasKey("entityId")) {
            // At top level and under registerGeofenceInfo the order is reversed, with string first
            // and int as the fallback.
            try {
                entityId = map.getString("entityId");
            } catch (Exception e) {
                entityId = String.valueOf(map.getInt("entityId"));
            }
        } else if (map.hasKey("registerGeofenceInfo")) {
            ReadableMap registerMap = map.getMap("registerGeofenceInfo");
            if (registerMap != null && registerMap.hasKey("entityId")) {
                try {
                    entityId = registerMap.getString("entityId");
                } catch (Exception e) {
                    entityId = String.valueOf(registerMap.getInt("entityId"));
                }
            }
        }
        return entityId;
    }

    /**
     * The top-level "geotitle" takes priority here, unlike getEntityId. The geofenceInfo branch
     * checks that the key exists before reading it.
     */
    public static String getGeoTitle(ReadableMap map) {
        String geoTitle = "";
        if (map.hasKey("geotitle")) {
            geoTitle = map.getString("geotitle");
        } else if (map.hasKey("geofenceInfo")) {
            ReadableMap innerMap = map.getMap("geofenceInfo");
            if (innerMap != null && innerMap.hasKey("geotitle")) {
                geoTitle = innerMap.getString("geotitle");
            }
        } else if (map.hasKey("registerGeofenceInfo")) {
            ReadableMap registerMap = map.getMap("registerGeofenceInfo");
            if (registerMap != null && registerMap.hasKey("geotitle")) {
                geoTitle = registerMap.getString("geotitle");
            }
        }
        return geoTitle;
    }

    /**
     * The center is looked up at top level, then under geofenceInfo, then under
     * registerGeofenceInfo. A missing center at the chosen level returns 0 rather than trying the
     * next source.
     */
    public static double getLatitude(ReadableMap map) {
        double latitude;
        ReadableMap innerMap;
        if (map.hasKey("center")) {
            innerMap = map.getMap("center");
        } else if (map.hasKey("geofenceInfo")) {
            ReadableMap geofenceInfoMap = map.getMap("geofenceInfo");
            if (geofenceInfoMap == null || !geofenceInfoMap.hasKey("center")) {
                return 0;
            }
            innerMap = geofenceInfoMap.getMap("center");
        } else if (map.hasKey("registerGeofenceInfo")) {
            ReadableMap registerMap = map.getMap("registerGeofenceInfo");
            if (registerMap == null || !registerMap.hasKey("center")) {
                return 0;
            }
            innerMap = registerMap.getMap("center");
        } else {
            return 0;
        }
        // If reading a double throws, the value is read as an int and widened, so 30 becomes 30.0.
        try {
            latitude = innerMap.getDouble("latitude");
        } catch (Exception e) {
            latitude = innerMap.getInt("latitude");
        }
        return latitude;
    }

    /**
     * Follows the same center lookup and fallback rules as getLatitude.
     */
    public static double getLongitude(ReadableMap map) {
        double longitude;
        ReadableMap innerMap;
        if (map.hasKey("center")) {
            innerMap = map.getMap("center");
        } else if (map.hasKey("geofenceInfo")) {
            ReadableMap geofenceInfoMap = map.getMap("geofenceInfo");
            if (geofenceInfoMap == null || !geofenceInfoMap.hasKey("center")) {
                return 0;
            }
            innerMap = geofenceInfoMap.getMap("center");
        } else if (map.hasKey("registerGeofenceInfo")) {
            ReadableMap registerMap = map.getMap("registerGeofenceInfo");
            if (registerMap == null || !registerMap.hasKey("center")) {
                return 0;
            }
            innerMap = registerMap.getMap("center");
        } else {
            return 0;
        }
        try {
            longitude = innerMap.getDouble("longitude");
        } catch (Exception e) {
            longitude = innerMap.getInt("longitude");
        }
        return longitude;
    }

    public static String getModule(ReadableMap map) {
        String module = "";
        if (map.hasKey("module")) {
            module = map.getString("module");
        }
        return module;
    }

    public static String getRSSILevel(ReadableMap map) {
        String rssi = "";
        if (map.hasKey("rssi")) {
            rssi = map.getString("rssi");
        }
        return rssi;
    }

    /**
     * Uses the same source priority as the coordinates, but a key missing at the chosen level
     * leaves the default of 0.
     */
    public static int getRadius(ReadableMap map) {
        int radius = 0;
        if (map.hasKey("radius")) {
            try {
                // At top level the double is read first and truncated toward zero, so 150.9
                // becomes 150.
                radius = (int) map.getDouble("radius");
            } catch (Exception e) {
                radius = map.getInt("radius");
            }
        } else if (map.hasKey("geofenceInfo")) {
            ReadableMap geofenceInfoMap = map.getMap("geofenceInfo");
            if (geofenceInfoMap != null && geofenceInfoMap.hasKey("radius")) {
                try {
                    // The nested maps try int first and fall back to a truncated double read.
                    radius = geofenceInfoMap.getInt("radius");
                } catch (Exception e) {
                    radius = (int) geofenceInfoMap.getDouble("radius");
                }
            }
        } else if (map.hasKey("registerGeofenceInfo")) {
            ReadableMap registerMap = map.getMap("registerGeofenceInfo");
            if (registerMap != null && registerMap.hasKey("radius")) {
                try {
                    radius = registerMap.getInt("radius");
                } catch (Exception e) {
                    radius = (int) registerMap.getDouble("radius");
                }
            }
        }
        return radius;
    }

    /**
     * Returns false when the key is absent.
     */
    public static boolean getStatus(ReadableMap map) {
        boolean status = false;
        if (map.hasKey("status")) {
            status = map.getBoolean("status");
        }
        return status;
    }

    /**
     * There is no top-level "type" key; only the two nested maps are read, and the result defaults
     * to -1.
     */
    public static int getType(ReadableMap map) {
        int type = -1;
        if (map.hasKey("geofenceInfo")) {
            ReadableMap geofenceInfoMap = map.getMap("geofenceInfo");
            if (geofenceInfoMap != null && geofenceInfoMap.hasKey("type")) {
                type = geofenceInfoMap.getInt("type");
            }
        } else if (map.hasKey("registerGeofenceInfo")) {
            ReadableMap registerMap = map.getMap("registerGeofenceInfo");
            if (registerMap != null && registerMap.hasKey("type")) {
                type = registerMap.getInt("type");
            }
        }
        return type;
    }
}
