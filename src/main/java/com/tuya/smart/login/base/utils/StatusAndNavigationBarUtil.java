/*
 * Provides navigation-bar helpers: one recolors the bar, optionally overriding its alpha, after
 * letting the layout extend behind the system bars. The others create a plain View and read the
 * bar height from the system dimension resource.
 */
package com.tuya.smart.login.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

public class StatusAndNavigationBarUtil {

    // 导航栏颜色的修改
    public static void setNavigationBarColor(Activity activity, int navigationBarColor, int with) {
        // The comparison is strictly greater than LOLLIPOP, so API 21 itself is skipped and the
        // change runs from API 22 onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // A nonzero value replaces the alpha and keeps the RGB. For example, with=128 on
            // 0xFF336699 gives 0x80336699, while 0 leaves the color untouched.
            if (with != 0) {
                navigationBarColor = Color.argb(with, Color.red(navigationBarColor), Color.green(navigationBarColor), Color.blue(navigationBarColor));
            }

            activity.getWindow().setNavigationBarColor(navigationBarColor);
        }
    }

    // Navigation view
    public static View getNavigationBarView(Activity activity) {
        return new View(activity);
    }

    // Navigation 高度
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int heightNavigation = 0;
        // If the system does not define this dimension, the identifier is 0 and the method returns
        // 0.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            heightNavigation = res.getDimensionPixelSize(resourceId);
        }

        return heightNavigation;
    }
}
