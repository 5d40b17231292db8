package com.tuya.smart.uicommoncomponents

import android.content.Context

/** dp to pixels with the display's density. */
object Density {

    @JvmStatic
    fun dp2px(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density
}
