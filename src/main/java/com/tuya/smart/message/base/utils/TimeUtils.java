/*
 * Formats timestamps as text with SimpleDateFormat, in the device's default locale except for one
 * English case. The Context overloads read the system 12/24-hour setting and use a 12-hour pattern
 * only when it is exactly "12". Any other value, including null, falls back to 24-hour patterns.
 */
package com.tuya.smart.message.base.utils;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final String SIMP_DAY = "HH:mm:ss";
    public static final String SIMP_DD = "dd";
    public static final String SIMP_MM = "MM";

    public static String format(long time, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The input is in seconds, so 1700000000 becomes 1700000000000 ms before formatting.
        return simpleDateFormat.format(new Date(time * 1000));
    }

    public static String formatY(Context context, long millisUTC) {
        String format = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        if ("12".equals(format)) {
            SimpleDateFormat simpYearHm = new SimpleDateFormat("yyyy-MM-dd h:mm aa");
            return simpYearHm.format(new Date(millisUTC));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(new Date(millisUTC));
        }
    }

    public static String format(Context context, long millisUTC) {
        String format = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        SimpleDateFormat sdf;
        if ("12".equals(format)) {
            // Chinese-language locales put the AM/PM marker first and keep the default locale.
            // Other languages put it last, with English markers.
            if (Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage())) {
                sdf = new SimpleDateFormat("a h:mm:ss");
            } else {
                sdf = new SimpleDateFormat("h:mm:ss a", Locale.ENGLISH);
            }
        } else {
            sdf = new SimpleDateFormat("HH:mm:ss");
        }
        return sdf.format(new Date(millisUTC));
    }
}
