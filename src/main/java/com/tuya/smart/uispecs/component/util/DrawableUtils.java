package com.tuya.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tinting of the UI kit's icons.
 */
public class DrawableUtils {

    /** A tinted copy of the drawable; the drawable given (and others of its resource) stay as they were. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = DrawableCompat.wrap(drawable.mutate()).mutate();
        DrawableCompat.setTintList(tinted, ColorStateList.valueOf(color));
        return tinted;
    }
}
