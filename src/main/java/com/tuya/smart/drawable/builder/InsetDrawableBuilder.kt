/*
 * Collects either pixel insets or fractional insets for the wrapped drawable, never both. Each
 * setter throws UnsupportedOperationException once the other kind has been set, as tracked by
 * hasInset and hasInsetFraction. build() uses fractions only when they were set and the device
 * runs Android O or later; otherwise it uses the pixel insets, which are 0 unless set. A non-null
 * drawable must be supplied before build.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import androidx.annotation.RequiresApi

class InsetDrawableBuilder : DrawableWrapperBuilder<InsetDrawableBuilder>() {

    private var insetLeft: Int = 0
    private var insetTop: Int = 0
    private var insetRight: Int = 0
    private var insetBottom: Int = 0

    private var insetLeftFraction: Float = 0f
    private var insetTopFraction: Float = 0f
    private var insetRightFraction: Float = 0f
    private var insetBottomFraction: Float = 0f

    private var hasInset: Boolean = false
    private var hasInsetFraction: Boolean = false


    /**
     * Applies one value to all four sides; it returns Unit, so a chain cannot continue after this
     * call.
     */
    fun inset(inset: Int) {
        this.inset(inset, inset, inset, inset)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun insetFraction(insetFraction: Float) {
        this.insetFraction(insetFraction, insetFraction, insetFraction, insetFraction)
    }

    /**
     * A later call overwrites all four sides; inset(4) then inset(8, 0, 0, 0) leaves left at 8 and
     * the others at 0.
     */
    fun inset(
        insetLeft: Int,
        insetTop: Int,
        insetRight: Int,
        insetBottom: Int
    ): InsetDrawableBuilder {
        if (hasInsetFraction) {
            throw UnsupportedOperationException("you set insetFraction already")
        }
        this.insetLeft = insetLeft
        this.insetTop = insetTop
        this.insetRight = insetRight
        this.insetBottom = insetBottom
        hasInset = true
        return this
    }

    /**
     * Fractions are relative to the bounds, so 0.25f on the left of a 200-pixel-wide bounds insets
     * 50 pixels.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun insetFraction(
        insetLeftFraction: Float,
        insetTopFraction: Float,
        insetRightFraction: Float,
        insetBottomFraction: Float
    ): InsetDrawableBuilder {
        if (hasInset) {
            throw UnsupportedOperationException("you set inset already")
        }
        this.insetLeftFraction = insetLeftFraction
        this.insetTopFraction = insetTopFraction
        this.insetRightFraction = insetRightFraction
        this.insetBottomFraction = insetBottomFraction
        hasInsetFraction = true
        return this
    }

    override fun build(): Drawable {
        // Below O with fractions set, control falls through to the pixel insets. Those are still
        // 0, since inset() would have thrown.
        if (hasInsetFraction && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return InsetDrawable(
                this.drawable!!,
                insetLeftFraction,
                insetTopFraction,
                insetRightFraction,
                insetBottomFraction
            )
        }
        return InsetDrawable(
            this.drawable!!,
            insetLeft,
            insetTop,
            insetRight,
            insetBottom
        )
    }
}
