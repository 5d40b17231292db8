package com.tuya.smart

import android.content.Context

/**
 * Turns the theme's dp sizes (TyTheme.getDimen) into pixels.
 */
object TYThemeUtil {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())
}
