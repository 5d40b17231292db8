package cn.calvito.v4.commonsdk.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The status bar's icon colour: dark icons on a light bar, light icons on a dark one.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
