package com.syteno.stencil.utils;

import android.content.Context;

/** The app's screen helpers, written from their callers (the pad scene cards' layout). */
public final class AppUtil {

    private AppUtil() {
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
