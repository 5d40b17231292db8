/*
 * Builds the error maps returned to JavaScript for geofence operations, each holding an int "code"
 * and a string "msg".
 */
package com.tuya.smart.rnplugin.tyrctofficialgeofencemanager.util;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class ErrorConstructor {
    /**
     * Names the manifest meta-data entry that GeoFenceUtil.hasGoogleMapKey reads.
     */
    private static final String ERROR_MSG_GOOGLE_MAP_KEY_NOT_EXIST = "'com.google.android.geo.API_KEY' not exist";
    private static final String ERROR_MSG_INVALID_PARAM = "Invalid param";
    private static final String ERROR_MSG_GEOFENCE_REACH_LIMIT = "Geofence up to limit, enter failed";
    private static final String ERROR_MSG_UNKNOWN_ERROR = "Unknown error";
    private static final String ERROR_MSG_UNSUPPORTED_GEOFENCE = "Geofence is not supported";

    /**
     * Each call allocates a new map, so callers never share one instance.
     */
    private static WritableMap constructErrorMap(int errcode, String errmsg) {
        WritableMap errorMsg = new WritableNativeMap();
        errorMsg.putInt("code", errcode);
        errorMsg.putString("msg", errmsg);
        return errorMsg;
    }

    public static WritableMap obtainGeofenceReachLimit() {
        // Codes run 4001 to 4005: missing map key 4001, invalid param 4002, limit reached 4003,
        // unknown error 4004, unsupported 4005.
        return constructErrorMap(4003, ERROR_MSG_GEOFENCE_REACH_LIMIT);
    }

    public static WritableMap obtainInvalidParam() {
        return constructErrorMap(4002, ERROR_MSG_INVALID_PARAM);
    }

    public static WritableMap obtainUnknownError() {
        return constructErrorMap(4004, ERROR_MSG_UNKNOWN_ERROR);
    }

    public static WritableMap obtainUnsupportedGeofence() {
        return constructErrorMap(4005, ERROR_MSG_UNSUPPORTED_GEOFENCE);
    }

    public static WritableMap obtanGoogleMapKeyNotExist() {
        return constructErrorMap(4001, ERROR_MSG_GOOGLE_MAP_KEY_NOT_EXIST);
    }
}
