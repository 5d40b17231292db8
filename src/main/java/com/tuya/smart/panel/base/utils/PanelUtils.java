package com.tuya.smart.panel.base.utils;

import android.text.TextUtils;

/** Helpers of the panels' bridges. */
public class PanelUtils {
    private PanelUtils() {
    }

    /** The error a failed command answers to the panel page: the cloud's error code, or "-1" when it gave none. */
    public static String checkCommandErrorCode(String code) {
        return TextUtils.isEmpty(code) ? "-1" : code;
    }
}
