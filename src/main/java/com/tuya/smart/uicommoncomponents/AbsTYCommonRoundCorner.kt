/*
 * Reads corner-radius attributes from XML and hands them to the setCornerRadii implementation that
 * a subclass supplies. Each per-corner attribute falls back to the common radius, which falls back
 * to defaultRadius. The four values go out in top-left, top-right, bottom-right, bottom-left
 * order, already in pixels.
 */
package com.tuya.smart.uicommoncomponents

import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.tuya.smart.uicommoncomponents.api.ITYCommonRoundCorner

abstract class AbsTYCommonRoundCorner(val targetView: View) : ITYCommonRoundCorner {

    fun parseAttrs(attrs: AttributeSet, defaultRadius: Float = 0f) {
        val typedArray: TypedArray = targetView.context.obtainStyledAttributes(attrs, R.styleable.TYCommonComponents)
        val commonRadius = typedArray.getDimension(R.styleable.TYCommonComponents_ty_common_radius, defaultRadius)
        setCornerRadii(
            floatArrayOf(
                typedArray.getDimension(R.styleable.TYCommonComponents_ty_common_top_left_radius, commonRadius),
                typedArray.getDimension(R.styleable.TYCommonComponents_ty_common_top_right_radius, commonRadius),
                typedArray.getDimension(R.styleable.TYCommonComponents_ty_common_bottom_right_radius, commonRadius),
                typedArray.getDimension(R.styleable.TYCommonComponents_ty_common_bottom_left_radius, commonRadius),
            ),
            TypedValue.COMPLEX_UNIT_PX
        )
        // Recycled only after every value has been read and passed on, so the array is not used
        // after this point.
        typedArray.recycle()
    }

}
