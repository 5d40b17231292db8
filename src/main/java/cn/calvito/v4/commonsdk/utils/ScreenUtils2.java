/*
 * Returns the default display's height in pixels from the app-wide WindowManager, or -1 when that
 * service is unavailable.
 */
package cn.calvito.v4.commonsdk.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils2 {
    /**
     * Return the screen height.
     *
     */
    public static int getScreenHeight() {
        WindowManager wm =
                (WindowManager) Utils2.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

}
