package com.tuya.smart.drawable.builder

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws a drawable mirrored: [ORIENTATION_HORIZONTAL] left to right, [ORIENTATION_VERTICAL] top to
 * bottom.
 */
class FlipDrawable(private val drawable: Drawable, private val orientation: Int) : Drawable() {

    override fun onBoundsChange(bounds: Rect) {
        drawable.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        if (orientation == ORIENTATION_VERTICAL) {
            canvas.scale(1f, -1f, bounds.exactCenterX(), bounds.exactCenterY())
        } else {
            canvas.scale(-1f, 1f, bounds.exactCenterX(), bounds.exactCenterY())
        }
        drawable.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onLevelChange(level: Int): Boolean = drawable.setLevel(level)

    override fun onStateChange(state: IntArray): Boolean = drawable.setState(state)

    override fun isStateful(): Boolean = drawable.isStateful

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = drawable.opacity.takeIf { it != PixelFormat.UNKNOWN } ?: PixelFormat.TRANSLUCENT

    companion object {
        const val ORIENTATION_HORIZONTAL = 0
        const val ORIENTATION_VERTICAL = 1
    }
}
