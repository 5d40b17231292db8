/*
 * Collects state-set and color pairs in call order and builds a ColorStateList from them. Lookup
 * takes the first matching spec, so add specific states before an empty catch-all array.
 */
package com.tuya.smart.drawable.builder

import android.content.res.ColorStateList

class ColorStateListBuilder {

    private var mStateSpecs = arrayOf<IntArray>()
    private var mColors = intArrayOf()

    fun addState(color: Int, states: IntArray): ColorStateListBuilder {
        // plus copies both arrays on each call, keeping spec i paired with color i.
        mStateSpecs = mStateSpecs.plus(states)
        mColors = mColors.plus(color)
        return this
    }

    fun build(): ColorStateList {
        return ColorStateList(
            mStateSpecs,
            mColors
        )
    }
}
