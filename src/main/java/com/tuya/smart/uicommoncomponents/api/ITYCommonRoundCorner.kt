/*
 * Sets one radius or four per-corner radii, either in a given TypedValue unit or in an
 * implementation's default unit.
 */
package com.tuya.smart.uicommoncomponents.api

import androidx.annotation.Dimension

interface ITYCommonRoundCorner {

    fun setCornerRadii(radii: FloatArray)

    fun setCornerRadii(radii: FloatArray, unit: Int)

    fun setCornerRadius(@Dimension(unit = Dimension.DP) radius: Float)

    fun setCornerRadius(radius: Float, unit: Int);

}
