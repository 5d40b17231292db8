/*
 * Reads color, color-state-list, dimension and drawable attributes from a TypedArray. When
 * TyTheme.isDebug is true, each method takes the raw TypedValue at the index and resolves it
 * itself, through OptToolBox or the application Resources from MicroContext, instead of through
 * the TypedArray. When the flag is false, or the index holds no value, it defers to the matching
 * TypedArray getter. The methods share no state and can be called in any order.
 */
package com.tuya.smart.theme.dynamic.resource

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.TypedValue

import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox

object TyThemeViewHelper {

    @JvmStatic
    fun getColor(typedArray: TypedArray, index: Int, defValue: Int): Int {
        if (TyTheme.isDebug) {
            val typedValue = TypedValue()
            // getValue returns false when the index has no value, so control falls through to
            // typedArray.getColor with defValue.
            if (typedArray.getValue(index, typedValue)) {
                return if (typedValue.type != TypedValue.TYPE_NULL) {
                    OptToolBox.optColor(MicroContext.getApplication(), typedValue)?.defaultColor ?: 0
                } else defValue
            }
        }
        return typedArray.getColor(index, defValue)
    }

    @JvmStatic
    fun getColorStateList(typedArray: TypedArray, index: Int): ColorStateList? {
        if (TyTheme.isDebug) {
            val typedValue = TypedValue()
            if (typedArray.getValue(index, typedValue)) {
                return OptToolBox.optColor(MicroContext.getApplication(), typedValue)
            }
        }
        return typedArray.getColorStateList(index)
    }

    @JvmStatic
    fun getDimension(typedArray: TypedArray, index: Int, defValue: Float): Float {
        if (TyTheme.isDebug) {
            val typedValue = TypedValue()
            if (typedArray.getValue(index, typedValue)) {
                when (typedValue.type) {
                    TypedValue.TYPE_NULL -> return defValue
                    TypedValue.TYPE_DIMENSION -> {
                        // A resourceId of 0 means the dimension sits inline in data and is decoded
                        // with the display metrics; for example, 8dp at density 2 gives 16f. A
                        // nonzero id is looked up again in the application resources.
                        return if (typedValue.resourceId == 0) {
                            TypedValue.complexToDimension(
                                typedValue.data,
                                MicroContext.getApplication().resources.displayMetrics
                            )
                        } else {
                            MicroContext.getApplication().resources.getDimension(typedValue.resourceId)
                        }
                    }
                }
            }
        }
        return typedArray.getDimension(index, defValue)
    }

    @JvmStatic
    fun getDimensionPixelOffset(typedArray: TypedArray, index: Int, defValue: Int): Int {
        if (TyTheme.isDebug) {
            val typedValue = TypedValue()
            if (typedArray.getValue(index, typedValue)) {
                when (typedValue.type) {
                    TypedValue.TYPE_NULL -> return defValue
                    TypedValue.TYPE_DIMENSION -> {
                        return if (typedValue.resourceId == 0) {
                            TypedValue.complexToDimensionPixelOffset(
                                typedValue.data,
                                MicroContext.getApplication().resources.displayMetrics
                            )
                        } else {
                            MicroContext.getApplication().resources.getDimensionPixelOffset(
                                typedValue.resourceId
                            )
                        }
                    }
                }
            }
        }
        return typedArray.getDimensionPixelOffset(index, defValue)
    }

    @JvmStatic
    fun getDimensionPixelSize(typedArray: TypedArray, index: Int, defValue: Int): Int {
        if (TyTheme.isDebug) {
            val typedValue = TypedValue()
            if (typedArray.getValue(index, typedValue)) {
                when (typedValue.type) {
                    TypedValue.TYPE_NULL -> return defValue
                    TypedValue.TYPE_DIMENSION -> {
                        return if (typedValue.resourceId == 0) {
                            TypedValue.complexToDimensionPixelSize(
                                typedValue.data,
                                MicroContext.getApplication().resources.displayMetrics
                            )
                        } else {
                            MicroContext.getApplication().resources.getDimensionPixelSize(
                                typedValue.resourceId
                            )
                        }
                    }
                }
            }
        }
        return typedArray.getDimensionPixelSize(index, defValue)
    }

    @JvmStatic
    fun getDrawable(typedArray: TypedArray, index: Int): Drawable? {
        if (TyTheme.isDebug) {
            val typedValue = TypedValue()
            if (typedArray.getValue(index, typedValue)) {
                return OptToolBox.optDrawable(MicroContext.getApplication(), typedValue, null)
            }
        }
        return typedArray.getDrawable(index)
    }
}
