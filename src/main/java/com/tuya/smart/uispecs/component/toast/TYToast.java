package com.tuya.smart.uispecs.component.toast;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tuya.smart.uispecs.component.toast.core.ToastIcon;
import com.tuya.smart.widget.common.toast.TYCommonToastManager;

/**
 * The bundles' toast with an icon, shown through the UI kit's common toast.
 */
public class TYToast {

    public static void showIcon(Context context, String message, ToastIcon icon) {
        TYCommonToastManager.newBuilder(context).style(icon.getStyle()).content(message == null ? "" : message).show();
    }

    /** A toast with the given icon (a drawable) shown for the given milliseconds. */
    public static void showIcon(Context context, String message, int iconRes, int duration) {
        TYCommonToastManager.newBuilder(context).style(ToastIcon.ATTENTION.getStyle()).content(message == null ? "" : message)
                .icon(ContextCompat.getDrawable(context, iconRes)).duration(duration).show();
    }
}
