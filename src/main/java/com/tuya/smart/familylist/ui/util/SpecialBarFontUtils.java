package com.tuya.smart.familylist.ui.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Dark or light status bar icons on MIUI and Flyme, through their window extensions. */
public final class SpecialBarFontUtils {

    private SpecialBarFontUtils() {
    }

    /** MIUI: sets or clears the window's extra flag named key (a MiuiWindowManager.LayoutParams field). */
    public static void setMIUIBarDark(Window window, String key, boolean dark) {
        if (window == null) return;
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField(key).getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
        } catch (Exception ignored) {
        }
    }

    /** Flyme: dark icons for a light colour, light ones for a dark colour. */
    public static void setStatusBarDarkIcon(Activity activity, int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        setStatusBarDarkIcon(activity, luminance > 0.5);
    }

    /** Flyme: sets or clears MEIZU_FLAG_DARK_STATUS_BAR_ICON in the window's meizuFlags. */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        if (activity == null) return;
        Window window = activity.getWindow();
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
        } catch (Exception ignored) {
        }
    }
}
