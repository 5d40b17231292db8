package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable

/**
 * [RotateDrawable] builder: turns the wrapped drawable from one angle to another with its level,
 * about a pivot given as fractions of its size (relative) or in pixels.
 */
class RotateDrawableBuilder : DrawableWrapperBuilder<RotateDrawableBuilder>() {

    private var fromDegrees = 0f
    private var toDegrees = 360f
    private var pivotX = 0.5f
    private var pivotY = 0.5f
    private var applyRelative = true

    fun degree(fromDegrees: Float, toDegrees: Float): RotateDrawableBuilder = apply {
        this.fromDegrees = fromDegrees
        this.toDegrees = toDegrees
    }

    fun pivot(pivotX: Float, pivotY: Float): RotateDrawableBuilder = apply {
        this.pivotX = pivotX
        this.pivotY = pivotY
    }

    fun applyRelative(applyRelative: Boolean): RotateDrawableBuilder = apply {
        this.applyRelative = applyRelative
    }

    override fun build(): Drawable {
        return RotateDrawable().also {
            it.drawable = drawable
            it.fromDegrees = fromDegrees
            it.toDegrees = toDegrees
            it.isPivotXRelative = applyRelative
            it.isPivotYRelative = applyRelative
            it.pivotX = pivotX
            it.pivotY = pivotY
        }
    }
}
