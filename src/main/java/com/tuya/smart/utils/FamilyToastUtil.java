package com.tuya.smart.utils;

import android.content.Context;

import com.tuya.smart.widget.toast.TYToastManager;

/**
 * The family bundles' short messages, shown as the UI kit's toast.
 */
public class FamilyToastUtil {

    public static void showFamilyToast(Context context, String message) {
        if (context != null && !StringUtils.isBlank(message)) {
            TYToastManager.newBuilder(context).content(message).show();
        }
    }

    public static void showFaimlyToast(Context context, int resId) {
        if (context != null) {
            showFamilyToast(context, context.getString(resId));
        }
    }
}
