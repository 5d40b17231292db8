/*
 * Wraps the set drawable in a FlipDrawable with an orientation int, 0 unless set. build throws
 * NullPointerException if drawable() was never given a non-null value.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable

class FlipDrawableBuilder : DrawableWrapperBuilder<FlipDrawableBuilder>() {

    private var orientation: Int = 0

    fun orientation(orientation: Int): FlipDrawableBuilder {
        this.orientation = orientation
        return this
    }

    override fun build(): Drawable? {
        return FlipDrawable(this.drawable!!, this.orientation)
    }
}
