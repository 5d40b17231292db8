/*
 * Static entry point that forwards toast requests to a replaceable IToast, starting with
 * DefaultToast. setToast ignores null, so a delegate is always present.
 */
package com.tuya.tyutils.ui;

import android.content.Context;

public class TYToastUtil {

    private static IToast iToast = new DefaultToast();

    public static void setToast(IToast toast) {
        if (toast == null) {
            return;
        }
        iToast = toast;
    }

    public static void show(final Context context, String text) {
        iToast.show(context, text);
    }

    public static void show(final Context context, final String text, final int duration) {
        iToast.show(context, text, duration);
    }


}
