package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.view.Gravity

/**
 * [ScaleDrawable] builder: scales the wrapped drawable by its level, with the given fractions and
 * gravity, and starts at the given level.
 */
class ScaleDrawableBuilder : DrawableWrapperBuilder<ScaleDrawableBuilder>() {

    private var scaleGravity = Gravity.LEFT
    private var scaleWidth = -1f
    private var scaleHeight = -1f
    private var level = 10000

    fun scaleGravity(gravity: Int): ScaleDrawableBuilder = apply { scaleGravity = gravity }

    fun scaleWidth(scale: Float): ScaleDrawableBuilder = apply { scaleWidth = scale }

    fun scaleHeight(scale: Float): ScaleDrawableBuilder = apply { scaleHeight = scale }

    fun level(level: Int): ScaleDrawableBuilder = apply { this.level = level }

    override fun build(): Drawable {
        return ScaleDrawable(drawable, scaleGravity, scaleWidth, scaleHeight).also { it.level = level }
    }
}
