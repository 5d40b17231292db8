/*
 * Reads and checks the parameter map sent from JavaScript when registering or removing a geofence,
 * and answers whether geofencing can be used at all. Getters return a fallback ("", 0 or -1) for
 * missing keys, and the two validity checks treat those fallbacks as invalid. Support depends on
 * the SDK's foreign-account flag, a non-empty maps API key in manifest meta-data and a boolean
 * resource; the limit check is delegated to GeoFenceOperateInstance.
 */
package com.tuya.smart.rnplugin.tyrctofficialgeofencemanager.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.rnplugin.tyrctofficialgeofencemanager.R;
import com.tuya.smart.sdk.TuyaSdk;

public class GeoFenceUtil {

    /**
     * MIN_RADIUS is the smallest radius isRegisterGeoParamValid accepts.
     */
    public static final int MAX_RADIUS = 1000;
    public static final int MIN_RADIUS = 100;
    /**
     * Values of the type param: 0 for enter, 1 for exit; getType yields -1 when the key is absent,
     * which both checks reject.
     */
    public static final int PARAM_GEO_TYPE_ENTER = 0;
    public static final int PARAM_GEO_TYPE_EXIT = 1;

    public static String getEntityId(ReadableMap params) {
        return params.hasKey("entityId") ? params.getString("entityId") : "";
    }

    public static String getGeoTitle(ReadableMap params) {
        return params.hasKey("geotitle") ? params.getString("geotitle") : "";
    }

    public static double getLatitude(ReadableMap params) {
        ReadableMap center = params.getMap("center");
        double centerLatitude = 0;
        if (center != null && center.hasKey("latitude")) {
            // A JavaScript number may arrive as either type; if reading a double throws, the value
            // is read again as an int.
            try {
                centerLatitude = center.getDouble("latitude");
            } catch (Exception e) {
                centerLatitude = center.getInt("latitude");
            }
        }
        return centerLatitude;
    }

    public static double getLongitude(ReadableMap params) {
        ReadableMap center = params.getMap("center");
        double centerLongitude = 0;
        if (center != null && center.hasKey("longitude")) {
            try {
                centerLongitude = center.getDouble("longitude");
            } catch (Exception e) {
                centerLongitude = center.getInt("longitude");
            }
        }
        return centerLongitude;
    }

    /**
     * Returns "" when the package lookup fails or the app has no meta-data bundle, and null when
     * the bundle lacks the key.
     */
    private static String getMetaString(String key, Context context) {
        String resultString = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            resultString = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }

    public static int getRadius(ReadableMap params) {
        int radius = 0;
        if (params.hasKey("radius")) {
            try {
                // The cast truncates toward zero: 150.9 becomes 150, and 99.9 becomes 99, which
                // then fails the 100 minimum.
                radius = (int) params.getDouble("radius");
            } catch (Exception e) {
                radius = params.getInt("radius");
            }
        }
        return radius;
    }

    public static int getType(ReadableMap params) {
        return params.hasKey("type") ? params.getInt("type") : -1;
    }

    public static boolean hasGoogleMapKey(Context context) {
        String key = getMetaString("com.google.android.geo.API_KEY", context);
        return !TextUtils.isEmpty(key);
    }

    public static boolean isGeoFenceReachLimit() {
        return GeoFenceOperateInstance.getInstance().isGeoFenceReachLimit();
    }

    public static boolean isRegisterGeoParamValid(ReadableMap params) {
        String title = getGeoTitle(params);
        double longitude = getLongitude(params);
        double latitude = getLatitude(params);
        int radius = getRadius(params);
        String entityId = getEntityId(params);
        int type = getType(params);

        // Zero stands for a missing coordinate, so a center lying exactly on the equator or prime
        // meridian is rejected too.
        return !TextUtils.isEmpty(title) && longitude != 0 && latitude != 0 && radius >= MIN_RADIUS && !TextUtils.isEmpty(entityId)
                && (type == PARAM_GEO_TYPE_ENTER || type == PARAM_GEO_TYPE_EXIT);
    }

    public static boolean isSupportGeoFence() {
        // Short-circuits, so the meta-data and resource lookups run only for foreign accounts.
        return TuyaSdk.isForeignAccount() && hasGoogleMapKey(MicroContext.getApplication())
                && MicroContext.getApplication().getResources().getBoolean(R.bool.is_geofence_support);
    }

    public static boolean isUnregisterGeoParamValid(ReadableMap params) {
        String entityId = getEntityId(params);
        int type = getType(params);
        return !TextUtils.isEmpty(entityId) && (type == PARAM_GEO_TYPE_ENTER || type == PARAM_GEO_TYPE_EXIT);
    }
}
