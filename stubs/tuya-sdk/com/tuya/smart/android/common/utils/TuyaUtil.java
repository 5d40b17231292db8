// Stand-in for the cloud SDK (not served): TuyaUtil, written from its callers.
package com.tuya.smart.android.common.utils;

import android.content.Context;

public class TuyaUtil implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T checkHgwLastVersion(String arg0, float arg1) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T checkPvLastVersion(String arg0, float arg1) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T compareVersion(String arg0, String arg1) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T dip2px(Context arg0, Object arg1) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T formatDate(Object arg0, String arg1) { return null; }
    public static String getCountryCode(Context arg0, String arg1) { return null; }
    public static String getLang(Object arg0) { return null; }
    public static boolean isZh(Object arg0) { return false; }
}
