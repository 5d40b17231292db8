package com.tuya.smart.camera.utils;

import android.content.Context;
import android.text.format.DateFormat;

/**
 * Time texts of the camera settings.
 */
public class DateUtils {
    /**
     * "HH:mm" shown as it is on a 24-hour device and as "h:mm AM/PM" otherwise; other text is
     * returned unchanged.
     */
    public static String timeTranslateAMPM(String time, Context context) {
        String[] parts = time.split(":");
        if (parts.length != 2 || DateFormat.is24HourFormat(context)) {
            return time;
        }
        try {
            int hour = Integer.parseInt(parts[0]);
            String suffix = hour < 12 ? "AM" : "PM";
            int h12 = hour % 12 == 0 ? 12 : hour % 12;
            return h12 + ":" + parts[1] + " " + suffix;
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /** A time (milliseconds) as text in the given pattern, in the phone's time zone. */
    public static String parseDateToString(long time, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(new java.util.Date(time));
    }

    /** A time (milliseconds) as text in the given pattern, in the given time zone. */
    public static String parseDateToString(long time, String pattern, java.util.TimeZone timeZone) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new java.util.Date(time));
    }

    /** A time (milliseconds) as "HH:mm:ss" (with seconds) or "HH:mm", in the phone's time zone. */
    public static String timeHMSFormat(long time, boolean withSeconds) {
        return parseDateToString(time, withSeconds ? "HH:mm:ss" : "HH:mm");
    }

    /** The time of a text in the given pattern; null for a text that doesn't fit it. */
    public static java.util.Date parse(String text, String pattern) {
        try {
            return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).parse(text);
        } catch (java.text.ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Whether two times are the same (a schedule from a time to itself). */
    public static boolean compareDaies(java.util.Date first, java.util.Date second) {
        return first != null && first.equals(second);
    }

    /** A month or day of the calendar in two digits (the playback day's "yyyyMMdd"). */
    public static String formatCalender(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
