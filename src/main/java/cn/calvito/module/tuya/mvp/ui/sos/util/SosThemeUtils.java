package cn.calvito.module.tuya.mvp.ui.sos.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The alarm host screens' shared colours (set from the theme by the main screen), whether the user
 * has changed the mode by hand since the screen opened, and the tinting of their icons.
 */
public final class SosThemeUtils {
    public static int selectTextColor = 0xFF2196F3;
    public static int itemDescColor = 0xFF757575;
    public static int themeColor = 0xFF2196F3;
    public static boolean userActive;

    private SosThemeUtils() {
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint) {
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrapped, tint);
        return wrapped;
    }

    /** Forgets the state kept for the alarm host that was just removed. */
    public static void reset(String deviceId) {
        userActive = false;
    }
}
