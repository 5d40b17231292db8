package com.tuya.smart.camera.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.TimeZone;

/** The time zones of the camera screens: a camera's own, else the phone's. */
public class TimeZoneUtils {

    /** The offset of the time zone of this id now, as "GMT+hh:mm". */
    public static String getTimezoneGCMById(String timezoneId) {
        int minutes = TimeZone.getTimeZone(timezoneId).getOffset(System.currentTimeMillis()) / 60000;
        return String.format(java.util.Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /** The time zone of this id; the phone's when the id is empty. */
    public static TimeZone getTimeZone(Context context, String timezoneId) {
        return TextUtils.isEmpty(timezoneId) ? TimeZone.getDefault() : TimeZone.getTimeZone(timezoneId);
    }
}
