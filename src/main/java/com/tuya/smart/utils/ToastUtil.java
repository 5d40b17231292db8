package com.tuya.smart.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.tuya.tyutils.ui.ToastNougat;

/**
 * The bundles' toasts: one at a time, a new one replaces the one showing.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void shortToast(Context context, String text) {
        show(makeToast(context, text, Gravity.BOTTOM, 0, 0, Toast.LENGTH_SHORT));
    }

    public static void shortToast(Context context, int resId) {
        shortToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        shortToast(context, text);
    }

    public static void showToast(Context context, int resId) {
        shortToast(context, resId);
    }

    /**
     * A toast at the given place, not yet shown; the caller shows it.
     */
    public static Toast makeToast(Context context, String text, int gravity, int xOffset, int yOffset, int duration) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        if (gravity != Gravity.BOTTOM) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        ToastNougat.hook(toast);
        cancel();
        sToast = toast;
        return toast;
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void show(Toast toast) {
        toast.show();
    }
}
