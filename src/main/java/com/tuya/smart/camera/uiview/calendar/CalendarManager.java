package com.tuya.smart.camera.uiview.calendar;

import java.util.Calendar;
import java.util.Locale;

/**
 * The day chosen on a camera panel's calendar (none yet: year -3), and the text of a day ("yyyyMMdd").
 */
public class CalendarManager {
    private int selectedYear = -3;
    private int selectedMonth;
    private int selectedDay;

    public static String getDayString(int year, int month, int day) {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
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
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }
}
