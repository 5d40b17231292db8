package com.tuya.smart.camera.uiview.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** A playback day ("yyyyMMdd", CalendarManager's day text): the days before and after it, its parts, its display. */
public class CalendarUtils {
    private static final String DAY = "yyyyMMdd";

    private static Calendar parse(String day) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DAY, Locale.US).parse(day));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(DAY, Locale.US).format(calendar.getTime());
    }

    /** The day as it is shown: yyyy/MM/dd (the text itself when it is no day). */
    public static String parseDay(String day) {
        Calendar calendar = parse(day);
        return calendar == null ? day : new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(calendar.getTime());
    }

    /** The day before, "" when the day is none. */
    public static String preDay(String day) {
        Calendar calendar = parse(day);
        if (calendar == null) {
            return "";
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(calendar);
    }

    /** The day after, null when that is after today. */
    public static String nextDay(String day) {
        Calendar calendar = parse(day);
        if (calendar == null) {
            return null;
        }
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.after(Calendar.getInstance()) ? null : format(calendar);
    }

    /** {year, month (1 to 12), day}. */
    public static int[] getCurrentDateArray(String day) {
        return new int[]{CalendarManager.getYear(day), CalendarManager.getMonth(day), CalendarManager.getDay(day)};
    }
}
