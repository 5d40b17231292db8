// Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served): a day of the
// calendar with its marks (schemes). Only the members the app calls.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar implements java.io.Serializable {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private final List<Scheme> schemes = new ArrayList<>();

    public static class Scheme implements java.io.Serializable {
    }

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    public int getSchemeColor() { return schemeColor; }

    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    public void addScheme(Scheme scheme) { schemes.add(scheme); }

    public boolean hasScheme() { return !schemes.isEmpty(); }

    /** The day as yyyyMMdd, the key under which marked days are kept. */
    @Override
    public String toString() {
        return String.format("%04d%02d%02d", year, month, day);
    }
}
