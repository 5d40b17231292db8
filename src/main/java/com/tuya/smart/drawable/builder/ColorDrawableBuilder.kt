/*
 * Builds a ColorDrawable from one ARGB int; if color() is never called, it is 0, fully
 * transparent.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.ColorDrawable

class ColorDrawableBuilder {
    private var color: Int = 0
    fun color(color: Int): ColorDrawableBuilder {
        this.color = color
        return this
    }

    fun build(): ColorDrawable {
        return ColorDrawable(this.color)
    }
}
