/*
 * Keeps a view's background a GradientDrawable whose fill color and four corner radii follow this
 * delegate's state. Every setter stores its value, converting radii to pixels, then calls
 * updateBackground, which rewrites color and radii together.
 */
package com.tuya.smart.uicommoncomponents

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View

import androidx.annotation.ColorInt

class TYCommonRoundCornerDelegate(view: View) : AbsTYCommonRoundCorner(view) {

    @ColorInt
    var backgroundColor: Int = 0
        set(value) {
            field = value
            updateBackground()
        }

    private val _cornerRadiiPx = FloatArray(4)

    private fun updateBackground() {
        // An existing GradientDrawable background is reused; any other background is replaced by a
        // new one.
        val drawable = targetView.background as? GradientDrawable ?: GradientDrawable()
        drawable.setColor(backgroundColor)

        // GradientDrawable expects an x and a y radius per corner, so each stored radius is
        // written twice: px [8,16,0,0] becomes [8,8,16,16,0,0,0,0].
        val radii = FloatArray(8)
        for (i in radii.indices) {
            radii[i] = _cornerRadiiPx[i / 2]
        }
        drawable.cornerRadii = radii
        targetView.background = drawable
    }

    override fun setCornerRadii(radii: FloatArray) {
        setCornerRadii(radii, TypedValue.COMPLEX_UNIT_DIP)
    }

    override fun setCornerRadius(radius: Float) {
        setCornerRadius(radius, TypedValue.COMPLEX_UNIT_DIP)
    }

    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        for (index in _cornerRadiiPx.indices) {
            // Missing entries become 0, so radii [4,8] in dp at density 2 are stored as
            // [8,16,0,0].
            _cornerRadiiPx[index] = if (index < radii.size) {
                TypedValue.applyDimension(unit, radii[index], targetView.resources.displayMetrics)
            } else {
                0f
            }
        }
        updateBackground()
    }

    override fun setCornerRadius(radius: Float, unit: Int) {
        setCornerRadii(floatArrayOf(radius, radius, radius, radius), unit)
    }

}
