package com.tuya.smart.camera.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.TimeZone;

/** The time zones of the camera screens: a camera's own, else the phone's. */
public class TimeZoneUtils {

    /** The time zone of this id; the phone's when the id is empty. */
    public static TimeZone getTimeZone(Context context, String timezoneId) {
        return TextUtils.isEmpty(timezoneId) ? TimeZone.getDefault() : TimeZone.getTimeZone(timezoneId);
    }
}
