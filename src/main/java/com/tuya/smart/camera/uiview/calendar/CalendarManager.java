package com.tuya.smart.camera.uiview.calendar;

import android.content.Context;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The day chosen on a camera panel's calendar (none yet: year -3), and the text of a day ("yyyyMMdd").
 */
public class CalendarManager {
    private int selectedYear = -3;
    private int selectedMonth;
    private int selectedDay;
    private com.tuya.smart.camera.uiview.calendar.Calendar.OnChooseListener onChooseListener;
    private OnCalenderOperateListener onCalenderOperateListener;
    /** Whether a month's recorded days are being asked for. */
    private boolean query;
    /** The days with recordings, by month ("yyyyMM": "dd", ...). */
    private final Map<String, List<String>> usableDays = new HashMap<>();
    private java.util.TimeZone timeZone = java.util.TimeZone.getDefault();

    /** The calendar's month shifts and its "today" and cancel buttons. */
    public interface OnCalenderOperateListener {
        void onTodayClick();

        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void cancel();
    }

    public CalendarManager() {
    }

    /** A playback screen's calendar; it starts on today. */
    public CalendarManager(Context context) {
        resetSelectCurrentDay();
    }

    /** A calendar in this theme (light or dark). */
    public CalendarManager(Context context, int type) {
        this(context);
    }

    /** The time zone whose "today" the calendar starts on. */
    public void setTimeZone(java.util.TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /** The chosen day ("yyyyMMdd"). */
    public String getChooseDayString() {
        return getDayString(selectedYear, selectedMonth, selectedDay);
    }

    /** Today ("yyyyMMdd"). */
    public String getTodayString() {
        return getDayString(getCurYear(), getCurMonth(), getCurDay());
    }

    /** Closes the calendar (it shows no dialog of its own). */
    public void dismiss() {
    }

    public void setOnChooseListener(com.tuya.smart.camera.uiview.calendar.Calendar.OnChooseListener listener) {
        onChooseListener = listener;
    }

    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        onCalenderOperateListener = listener;
    }

    public void setQuery(boolean query) {
        this.query = query;
    }

    public boolean isQuery() {
        return query;
    }

    public void addUsableDays(Map<String, List<String>> days) {
        if (days != null) {
            usableDays.putAll(days);
        }
    }

    public void setCurrentSelectedDay(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** Today's year. */
    public int getCurYear() {
        return Calendar.getInstance(timeZone).get(Calendar.YEAR);
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return Calendar.getInstance(timeZone).get(Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return Calendar.getInstance(timeZone).get(Calendar.DAY_OF_MONTH);
    }

    /** The chosen day as it is shown (yyyy/MM/dd). */
    public String getChooseDayString2() {
        return String.format(Locale.US, "%04d/%02d/%02d", selectedYear, selectedMonth, selectedDay);
    }

    /** Today as it is shown (yyyy/MM/dd). */
    public String getTodayString2() {
        return String.format(Locale.US, "%04d/%02d/%02d", getCurYear(), getCurMonth(), getCurDay());
    }

    public static String getDayString(int year, int month, int day) {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /** The year of a day text ("yyyyMMdd"). */
    public static int getYear(String day) {
        return Integer.parseInt(day.substring(0, 4));
    }

    /** The month (1 to 12) of a day text. */
    public static int getMonth(String day) {
        return Integer.parseInt(day.substring(4, 6));
    }

    /** The day of the month of a day text. */
    public static int getDay(String day) {
        return Integer.parseInt(day.substring(6, 8));
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    /** The month, 1 to 12. */
    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    /** Chooses today. */
    public void resetSelectCurrentDay() {
        Calendar today = Calendar.getInstance(timeZone);
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }
}
