package com.tuya.smart.utils;

import android.view.View;

/**
 * Visibility helpers; a null view is left alone.
 */
public class ViewUtils {

    public static void setViewVisible(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void setViewInvisible(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    public static void setViewGone(View view) {
        setVisibility(view, View.GONE);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
