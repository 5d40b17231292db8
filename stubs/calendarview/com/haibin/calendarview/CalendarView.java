// Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served): one month as a
// grid of days (marked days in their scheme colour), moved a month back or on; a tap on a day goes to
// the intercept listener. Only the members the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends GridLayout {
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelectOutOfRange(Calendar calendar);
    }

    private final int curYear;
    private final int curMonth;
    private int year;
    private int month;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarInterceptListener interceptListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = year = today.get(java.util.Calendar.YEAR);
        curMonth = month = today.get(java.util.Calendar.MONTH) + 1;
        showMonth();
    }

    public int getCurYear() { return curYear; }

    public int getCurMonth() { return curMonth; }

    public void setSelectMultiMode() {
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) { interceptListener = listener; }

    public void setOnYearChangeListener(OnYearChangeListener listener) { yearListener = listener; }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthListener = listener; }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = new HashMap<>(schemeDates);
        showMonth();
    }

    public void scrollToPre(boolean smooth) { move(-1); }

    public void scrollToNext(boolean smooth) { move(1); }

    private void move(int by) {
        int oldYear = year;
        int index = year * 12 + (month - 1) + by;
        year = index / 12;
        month = index % 12 + 1;
        showMonth();
        if (year != oldYear && yearListener != null) yearListener.onYearChange(year);
        if (monthListener != null) monthListener.onMonthChange(year, month);
    }

    private void showMonth() {
        removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(year, month - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < blanks; i++) addView(new TextView(getContext()));
        for (int d = 1; d <= first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            Calendar day = new Calendar();
            day.setYear(year);
            day.setMonth(month);
            day.setDay(d);
            Calendar marked = schemes.get(day.toString());
            Calendar shown = marked != null ? marked : day;
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(d));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(8, 8, 8, 8);
            if (marked != null) cell.setTextColor(marked.getSchemeColor() != 0 ? marked.getSchemeColor() : Color.BLUE);
            cell.setOnClickListener(v -> {
                if (interceptListener != null && interceptListener.onCalendarIntercept(shown)) {
                    interceptListener.onCalendarInterceptClick(shown, true);
                }
            });
            addView(cell);
        }
    }
}
