// Stand-in for the cloud SDK (not served): TyCommonUtil, written from its callers.
package com.tuya.smart.android.common.utils;

import android.content.Context;

public class TyCommonUtil implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T dip2px(Object arg0, int arg1) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T getLang(Context arg0) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T getTimeZone() { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T getTimeZoneId() { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T getTimezoneGCMById(Object arg0) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T goToMarket(Context arg0) { return null; }
    public static boolean isZh(Object arg0) { return false; }
}
