/*
 * Collects drawables in order and wraps them as the layers of a new TransitionDrawable.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

class TransitionDrawableBuilder : DrawableWrapperBuilder<TransitionDrawableBuilder>() {

    private val mDrawableList = ArrayList<Drawable>()

    fun addDrawable(drawable: Drawable): TransitionDrawableBuilder {
        mDrawableList.add(drawable)
        return this
    }

    override fun build(): TransitionDrawable {
        // The list is never cleared, so each later build includes every layer added so far.
        return TransitionDrawable(mDrawableList.toTypedArray())
    }
}
