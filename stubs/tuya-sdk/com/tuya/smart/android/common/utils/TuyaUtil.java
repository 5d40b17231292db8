// Stand-in for the cloud SDK (not served): TuyaUtil, the SDK's language, version, date and size helpers.
package com.tuya.smart.android.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TuyaUtil {
    public static String getLang(Object context) {
        return ((Context) context).getResources().getConfiguration().locale.getLanguage();
    }

    public static boolean isZh(Object context) {
        return "zh".equals(getLang(context));
    }

    /** The country code of the phone's locale, or the given default. */
    public static String getCountryCode(Context context, String def) {
        String c = context.getResources().getConfiguration().locale.getCountry();
        return c == null || c.isEmpty() ? def : c;
    }

    public static int dip2px(Context context, Object dp) {
        return (int) (((Number) dp).floatValue() * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatDate(Object millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(((Number) millis).longValue()));
    }

    /** Compares dotted version numbers: negative, zero or positive as v1 is older, equal or newer. */
    public static int compareVersion(String v1, String v2) {
        String[] a = (v1 == null ? "0" : v1).split("\\.");
        String[] b = (v2 == null ? "0" : v2).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the gateway version is newer than the last one the app knows (the app needs an update). */
    public static boolean checkHgwLastVersion(String version, float last) {
        return version != null && compareVersion(version, String.valueOf(last)) > 0;
    }

    /** Whether the protocol version is newer than the last one the app knows (the app needs an update). */
    public static boolean checkPvLastVersion(String version, float last) {
        return version != null && compareVersion(version, String.valueOf(last)) > 0;
    }
}
