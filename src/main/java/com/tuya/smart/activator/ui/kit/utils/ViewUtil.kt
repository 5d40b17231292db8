/*
 * Screen and view helpers built on the SDK's Application: dp-to-pixel conversion, dimming a
 * ViewGroup through its overlay, and reading the display size in pixels.
 */
package com.tuya.smart.activator.ui.kit.utils

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewGroupOverlay
import android.view.WindowManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import com.tuya.smart.sdk.TuyaSdk

fun dp2Int(dp: Float): Int {
    // The result is truncated toward zero, e.g. 1.5dp at density 3 gives 4.5 and returns 4.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, TuyaSdk.getApplication().resources.displayMetrics)
            .toInt()
}


fun applyDim(parent: ViewGroup, dimAmount: Float) {
    val dim: Drawable = ColorDrawable(Color.BLACK)
    // The bounds are fixed at the parent's current size, so a dim added before layout, at size 0,
    // covers nothing and does not grow later.
    dim.setBounds(0, 0, parent.width, parent.height)
    // The alpha is 255 times dimAmount, truncated; for example, 0.5 gives 127.
    dim.alpha = (255 * dimAmount).toInt()

    val overlay: ViewGroupOverlay = parent.overlay
    overlay.add(dim)
}

fun clearDim(parent: ViewGroup) {
    val overlay: ViewGroupOverlay = parent.overlay
    // Removes every drawable on the overlay, not only those added by applyDim.
    overlay.clear()
}

fun getScreenWidth(): Int {
    val windowManager: WindowManager = TuyaSdk.getApplication().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    // Reads the pixel width from the default display's metrics; getScreenHeight repeats the same
    // steps for height.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun getScreenHeight(): Int {
    val windowManager: WindowManager = TuyaSdk.getApplication().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}
