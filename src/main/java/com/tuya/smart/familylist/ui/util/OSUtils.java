package com.tuya.smart.familylist.ui.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Tells the phone makers' systems apart (MIUI, EMUI, Flyme) by their system properties. */
public final class OSUtils {

    private OSUtils() {
    }

    /** MIUI 6 or later ("ro.miui.ui.version.name" is V6, V7, ...). */
    public static boolean isMIUI6Later() {
        return firstNumber(getSystemProperty("ro.miui.ui.version.name")) >= 6;
    }

    /** EMUI 3.0 or 3.1. */
    public static boolean isEMUI3_x() {
        String emui = getSystemProperty("ro.build.version.emui");
        return emui.contains("EmotionUI_3.0") || emui.contains("EmotionUI 3") || emui.contains("EmotionUI_3.1");
    }

    /** Flyme 4 or later (the build's display name reads "Flyme OS 4...", "Flyme 5..."). */
    public static boolean isFlymeOS4Later() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY;
        return display.toLowerCase().contains("flyme") && firstNumber(display) >= 4;
    }

    private static int firstNumber(String text) {
        if (TextUtils.isEmpty(text)) return -1;
        Matcher m = Pattern.compile("(\\d+)").matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
