/*
 * Holds process-wide static state for the scene screens: a home id, a latitude and longitude pair,
 * and an Activity class for a map screen, each with a plain getter and setter. The private
 * constructor blocks instances. Values stay 0, 0.0 and null until set, and access is not
 * synchronized.
 */
package com.tuya.smart.scene.business.bean;

import android.app.Activity;

public class SceneScope {

    private static long sHomeId;

    private static double sLat;

    private static double sLng;

    private static Class<? extends Activity> sMapClazz;

    private SceneScope() {
    }

    public static long getHomeId() {
        return sHomeId;
    }

    public static void setHomeId(long sHomeId) {
        SceneScope.sHomeId = sHomeId;
    }

    public static double getLat() {
        return sLat;
    }

    public static void setLat(double sLat) {
        SceneScope.sLat = sLat;
    }

    public static double getLng() {
        return sLng;
    }

    public static void setLng(double sLng) {
        SceneScope.sLng = sLng;
    }

    public static Class<? extends Activity> getMapClazz() {
        return sMapClazz;
    }

    public static void setMapClazz(Class<? extends Activity> clazz) {
        sMapClazz = clazz;
    }
}
