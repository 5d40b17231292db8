package com.tuya.smart.uicommoncomponents

import android.content.Context

/** Sizes of the screen the UI kit lays out on. */
object UiCommonViewUtils {

    /** The screen's width in dp. */
    @JvmStatic
    fun getWidthDp(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return (metrics.widthPixels / metrics.density).toInt()
    }
}
