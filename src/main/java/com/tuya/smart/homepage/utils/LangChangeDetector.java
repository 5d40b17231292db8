package com.tuya.smart.homepage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** Tells whether the app's language changed since the home page last looked (the first look counts as no change). */
public final class LangChangeDetector {
    private static final String PREFS = "homepage_lang";
    private static final String KEY = "last_lang";

    private LangChangeDetector() {
    }

    public static boolean isLanguageChanged(Context context) {
        String current = LanguageUtils.getCurrentLanguage(context);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String last = prefs.getString(KEY, null);
        prefs.edit().putString(KEY, current).apply();
        return last != null && !TextUtils.equals(last, current);
    }
}
