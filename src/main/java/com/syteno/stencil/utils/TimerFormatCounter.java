package com.syteno.stencil.utils;

import java.util.Locale;

/** Counts the seconds of a running recording and shows them as mm:ss (hh:mm:ss from an hour on). */
public class TimerFormatCounter {
    private int seconds;

    public void addSecond() {
        seconds++;
    }

    public void reset() {
        seconds = 0;
    }

    public String getTime() {
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
