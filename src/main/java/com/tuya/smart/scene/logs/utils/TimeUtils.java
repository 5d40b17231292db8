/*
 * Formatting helpers for the log screens. They turn epoch millis into strings with fixed patterns,
 * or with time-of-day patterns that follow the device's 12/24-hour setting. They also compute the
 * weekday from a year, month and day with integer arithmetic. Each call builds its own
 * SimpleDateFormat in the default locale and time zone, so no formatter state is shared between
 * calls.
 */
package com.tuya.smart.scene.logs.utils;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static final String SIMP_DD = "dd";

    public static final String SIMP_MM = "MM";

    public static final String SIMP_DAY = "HH:mm:ss";

    public static final String SIMP_YYYY = "yyyy";

    public static String format(long timepul, String simp) {
        SimpleDateFormat the_format = new SimpleDateFormat(simp); // 设置日期格式
        return the_format.format(timepul); // 将毫秒数转换成字符串
    }

    /**
     * January and February are counted as months 13 and 14 of the previous year; for example,
     * month 1 of year Y becomes month 13 of year Y-1. The formula then yields 0 for Monday through
     * 6 for Sunday, and the switch shifts this to 1 for Monday through 7 for Sunday, with 0
     * handled by the default.
     */
    public static int formatWeekDay(int year, int month, int day) {
        int weekDay = 0;
        if (month == 1 || month == 2) {
            month += 12;
            year--;
        }
        weekDay = (day + 2 * month + 3 * (month + 1) / 5 + year + year / 4 - year / 100 + year / 400) % 7;
        switch (weekDay) {
            case 1:
                weekDay = 2;
                break;
            case 2:
                weekDay = 3;
                break;
            case 3:
                weekDay = 4;
                break;
            case 4:
                weekDay = 5;
                break;
            case 5:
                weekDay = 6;
                break;
            case 6:
                weekDay = 7;
                break;
            default:
                weekDay = 1;
        }

        return weekDay;
    }

    public static String formatY(Context context, long timepul) {
        // The setting can be null when it was never set; "12".equals(null) is false, so that case
        // falls to the 24-hour pattern.
        String timeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        SimpleDateFormat the_format;
        if ("12".equals(timeFormat)) {
            the_format = new SimpleDateFormat("aa h:mm");
        } else {
            the_format = new SimpleDateFormat("HH:mm");
        }
        String time = the_format.format(new Date(timepul));
        return time;
    }

    /**
     * Same 12/24-hour choice as formatY, but with seconds, and the AM/PM marker after the time
     * instead of before it.
     */
    public static String format(Context context, long timepul) {
        SimpleDateFormat the_format;
        String timeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        if ("12".equals(timeFormat)) {
            the_format = new SimpleDateFormat("h:mm:ss aa"); // 设置日期格式
        } else {
            the_format = new SimpleDateFormat("HH:mm:ss");
        }

        return the_format.format(new Date(timepul)); // 将毫秒数转换成字符串
    }
}
