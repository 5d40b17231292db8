package com.tuya.smart.drawable.builder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build

/**
 * [RippleDrawable] builder: the ripple's colours and radius over the wrapped content drawable.
 */
class RippleDrawableBuilder : DrawableWrapperBuilder<RippleDrawableBuilder>() {

    private var colorStateList: ColorStateList? = null
    private var radius = -1

    fun colorStateList(colorStateList: ColorStateList?): RippleDrawableBuilder = apply {
        this.colorStateList = colorStateList
    }

    fun radius(radius: Int): RippleDrawableBuilder = apply { this.radius = radius }

    override fun build(): Drawable {
        val ripple = RippleDrawable(colorStateList ?: ColorStateList.valueOf(Color.TRANSPARENT), drawable, null)
        if (radius >= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ripple.radius = radius
        }
        return ripple
    }
}
