package com.tuya.smart.camera.uiview.calendar;

/** The playback calendar's day grid, as its listeners hear it: a day chosen. */
public class Calendar {

    public interface OnChooseListener {
        /** A day chosen (month 1 to 12); an overdue day is after today. */
        void onSingleChoose(int year, int mouth, int day, boolean isOverdue, int index, int extra);
    }
}
