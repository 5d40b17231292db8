package com.tuya.smart.homepage.utils;

import android.content.Context;

import com.tuya.smart.android.common.utils.TyCommonUtil;

/** The app's current language. */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static String getCurrentLanguage(Context context) {
        return TyCommonUtil.getLang(context);
    }
}
