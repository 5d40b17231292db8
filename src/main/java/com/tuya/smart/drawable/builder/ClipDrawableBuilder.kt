/*
 * Wraps the set drawable in a ClipDrawable with the chosen gravity and clip orientation. Without
 * setters these default to no gravity and horizontal clipping.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity

class ClipDrawableBuilder : DrawableWrapperBuilder<ClipDrawableBuilder>() {

    private var gravity = Gravity.NO_GRAVITY
    private var clipOrientation = ClipDrawable.HORIZONTAL

    fun gravity(gravity: Int): ClipDrawableBuilder {
        this.gravity = gravity
        return this
    }

    fun clipOrientation(clipOrientation: Int): ClipDrawableBuilder {
        this.clipOrientation = clipOrientation
        return this
    }

    override fun build(): Drawable {
        // drawable() must be called with a non-null value first; otherwise !! throws
        // NullPointerException.
        return ClipDrawable(this.drawable!!, this.gravity, this.clipOrientation)
    }
}
