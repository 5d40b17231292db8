/*
 * Builds React Native error maps for the JS side, each holding an int "code" and a "msg" string.
 * There are three fixed errors: 1000 for an unknown error, 1004 when the geofence limit is
 * reached, and 1007 for an invalid parameter.
 */
package com.tuya.smart.rnplugin.tyrctpublicblelockmanager.util;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class ErrorConstructor {
    private static final String ERROR_MSG_GEOFENCE_REACH_LIMIT = "Geofence up to limit, enter failed";
    private static final String ERROR_MSG_INVALID_PARAM = "Invalid param";
    private static final String ERROR_MSG_UNKNOWN_ERROR = "Unknown error";

    private static WritableMap constructErrorMap(int code, String msg) {
        // A new map is built on every call, so callers never share one instance.
        WritableMap infoMap = new WritableNativeMap();
        infoMap.putInt("code", code);
        infoMap.putString("msg", msg);
        return infoMap;
    }

    public static WritableMap obtainGeofenceReachLimit() {
        return constructErrorMap(1004, ERROR_MSG_GEOFENCE_REACH_LIMIT);
    }

    public static WritableMap obtainInvalidParam() {
        return constructErrorMap(1007, ERROR_MSG_INVALID_PARAM);
    }

    public static WritableMap obtainUnknownError() {
        return constructErrorMap(1000, ERROR_MSG_UNKNOWN_ERROR);
    }
}
