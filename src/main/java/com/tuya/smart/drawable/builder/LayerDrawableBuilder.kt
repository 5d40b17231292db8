package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build

/**
 * [LayerDrawable] builder: each inset, size and gravity call applies to the layer added last.
 */
class LayerDrawableBuilder {

    private class Layer(val drawable: Drawable) {
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        var start: Int? = null
        var end: Int? = null
        var width = -1
        var height = -1
        var gravity: Int? = null
    }

    private val layers = ArrayList<Layer>()

    private fun last(): Layer = layers.last()

    fun add(drawable: Drawable): LayerDrawableBuilder = apply { layers.add(Layer(drawable)) }

    fun insetLeft(inset: Int): LayerDrawableBuilder = apply { last().left = inset }

    fun insetTop(inset: Int): LayerDrawableBuilder = apply { last().top = inset }

    fun insetRight(inset: Int): LayerDrawableBuilder = apply { last().right = inset }

    fun insetBottom(inset: Int): LayerDrawableBuilder = apply { last().bottom = inset }

    fun insetStart(inset: Int): LayerDrawableBuilder = apply { last().start = inset }

    fun insetEnd(inset: Int): LayerDrawableBuilder = apply { last().end = inset }

    fun width(width: Int): LayerDrawableBuilder = apply { last().width = width }

    fun height(height: Int): LayerDrawableBuilder = apply { last().height = height }

    fun gravity(gravity: Int): LayerDrawableBuilder = apply { last().gravity = gravity }

    fun build(): LayerDrawable {
        val drawable = LayerDrawable(layers.map { it.drawable }.toTypedArray())
        layers.forEachIndexed { i, layer ->
            drawable.setLayerInset(i, layer.left, layer.top, layer.right, layer.bottom)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                layer.start?.let { drawable.setLayerInsetStart(i, it) }
                layer.end?.let { drawable.setLayerInsetEnd(i, it) }
                drawable.setLayerSize(i, layer.width, layer.height)
                layer.gravity?.let { drawable.setLayerGravity(i, it) }
            }
        }
        return drawable
    }
}
