/*
 * Base for builders that wrap one drawable. The self type T lets drawable() return the concrete
 * builder, so that builder's own setters can follow in the same chain.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable

abstract class DrawableWrapperBuilder<T : DrawableWrapperBuilder<T>> {

    protected var drawable: Drawable? = null

    fun drawable(drawable: Drawable?): T {
        this.drawable = drawable
        // This unchecked cast holds only when a subclass passes itself as T, as each builder here
        // does.
        return this as T
    }

    abstract fun build(): Drawable?

}
