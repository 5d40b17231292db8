/*
 * Converts compiled attribute strings into colors, pixel sizes, ids and drawables: "#" colors,
 * "@id" resource references, "?id" theme attributes, "px"/"dip" sizes, percentages and hex
 * gravity. String forms are parsed by prefix, references are resolved into a TypedValue, and the
 * TypedValue overloads of optColor, optDrawable and optPx finish the conversion. Drawables that
 * are ".xml" files go back through XmlParser and DrawableAssembler, so resolution can recurse into
 * the assemblers. The object holds no state.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.tuya.smart.drawable.builder.ColorDrawableBuilder

object OptToolBox {

    /**
     * Left-pads short "#" hex strings with zeros to eight digits. For example, "#fff" (length 4)
     * gets 5 zeros and becomes "#00000fff", and "#rrggbb" (length 7) becomes "#00rrggbb". A
     * length-8 string gets a single zero; strings without "#" and longer strings are returned
     * unchanged.
     */
    private fun optFixedColor(colorCompileValue: String): String {
        return when {
            !colorCompileValue.startsWith("#") -> {
                colorCompileValue
            }
            2 <= colorCompileValue.length && colorCompileValue.length <= 7 -> {
                val zeroCount = 9 - colorCompileValue.length

                buildString {
                    for (i in 0 until zeroCount) {
                        append("0")
                    }
                }.run {
                    String.format("#$this%s", colorCompileValue.substring(1))
                }
            }
            colorCompileValue.length == 8 -> {
                String.format("#0%s", colorCompileValue.substring(1))
            }
            else -> {
                colorCompileValue
            }
        }
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5, which
        // becomes 5.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun isDpVale(context: Context, dpCompileValue: String): Boolean {
        // An "@" value is looked up by name, and the result is true only if it resolves to a
        // dimension. A literal counts only when it contains "dip".
        return if (dpCompileValue.contains("@")) {
            val value = dpCompileValue.replace("@", "")
            val outValue = TypedValue()
            context.resources.getValue(value, outValue, true)
            outValue.type == TypedValue.TYPE_DIMENSION
        } else {
            dpCompileValue.contains("dip")
        }
    }

    fun optFloat(floatCompileValue: String): Float {
        return if (floatCompileValue.contains("%")) {
            // "50%" becomes 0.5, and "0.3" stays 0.3.
            floatCompileValue.replace("%", "").toFloat() / 100
        } else {
            floatCompileValue.toFloat()
        }
    }

    fun optGravity(gravityRes: String): Int {
        // Strips a leading "0x" or "0X" and parses the rest as hex, so "0x11" gives 17.
        return Regex("^0[x|X]").replace(gravityRes, "").toInt(16)
    }

    fun optId(context: Context, idName: String, type: String): Int {
        val structuredIdName = if (idName.contains("@")) {
            idName.replace("@", "")
        } else {
            idName
        }
        // Lookup happens only in the "android" package, so a name missing there gives 0.
        return context.resources.getIdentifier(structuredIdName, type, "android")
    }

    /**
     * Prefixes are checked before suffixes. "@" is a numeric id read as a truncated dimension. "?"
     * resolves through context.theme, not a passed theme, and gives 0 unless it resolves to a
     * dimension. "1.5px" truncates to 1, "dip" goes through dp2px, and anything else gives 0.
     */
    fun optPx(context: Context, dpCompileValue: String): Int {
        return when {
            dpCompileValue.startsWith("@") -> {
                context.resources.getDimension(dpCompileValue.replace("@", "").toInt()).toInt()
            }
            dpCompileValue.startsWith("?") -> {
                dpCompileValue.replace("?", "").toInt().run {
                    val outValue = TypedValue()
                    if (context.theme.resolveAttribute(this, outValue, true) &&
                        outValue.type == TypedValue.TYPE_DIMENSION
                    ) {
                        optPx(context, outValue).toInt()
                    } else
                        0
                }
            }
            dpCompileValue.contains("px") -> {
                dpCompileValue.replace("px", "").toFloat().toInt()
            }
            dpCompileValue.contains("dip") -> {
                dp2px(context, dpCompileValue.replace("dip", "").toFloat())
            }
            else -> {
                0
            }
        }
    }

    fun optColor(context: Context, colorCompileValue: String, theme: Resources.Theme?): ColorStateList? {
        return when {
            colorCompileValue.startsWith("#") -> {
                ColorStateList.valueOf(Color.parseColor(optFixedColor(colorCompileValue)))
            }
            colorCompileValue.startsWith("@") -> {
                // An id of 0 gives null. A color-int value becomes a single-color list; any other
                // type is loaded as a ColorStateList resource.
                colorCompileValue.replace("@", "").toInt().run {
                    if (this != 0) {
                        val outValue = TypedValue()
                        context.resources.getValue(this, outValue, true)
                        if (outValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                            ColorStateList.valueOf(ContextCompat.getColor(context, this))
                        } else {
                            ContextCompat.getColorStateList(context, this)
                        }
                    } else {
                        null
                    }
                }
            }
            colorCompileValue.startsWith("?") -> {
                colorCompileValue.replace("?", "").toInt().run {
                    if (this != 0) {
                        val outValue = optTypedValue(this, context, theme)
                        // A nonzero resourceId after resolution means the attribute points at a
                        // color resource, which is read by id. Otherwise inline color-int data is
                        // used directly, and any other type gives null.
                        if (outValue.resourceId != 0) {
                            ColorStateList.valueOf(ContextCompat.getColor(context, outValue.resourceId))
                        } else {
                            if (outValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                                ColorStateList.valueOf(outValue.data)
                            } else {
                                null
                            }
                        }
                    } else {
                        null
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Tries the theme attribute first and falls back to reading id as a plain resource. Without a
     * theme, only the resource lookup runs. References are resolved in both cases.
     */
    fun optTypedValue(id: Int, context: Context, theme: Resources.Theme?): TypedValue {
        val outValue = TypedValue()
        theme?.apply {
            if (!resolveAttribute(id, outValue, true)) {
                context.resources.getValue(id, outValue, true)
            }
        } ?: run {
            context.resources.getValue(id, outValue, true)
        }

        return outValue
    }

    fun optDrawable(context: Context, drawableCompileValue: String, theme: Resources.Theme?): Drawable? {
        return when {
            // "#" values become a ColorDrawable. "@" and "?" values are resolved to a TypedValue
            // and handed to the TypedValue overload.
            drawableCompileValue.startsWith("#") -> {
                ColorDrawableBuilder().color(Color.parseColor(optFixedColor(drawableCompileValue))).build()
            }
            drawableCompileValue.startsWith("@") -> {
                drawableCompileValue.replace("@", "").toInt().run {
                    if (this != 0) {
                        val outValue = TypedValue()
                        context.resources.getValue(this, outValue, true)
                        optDrawable(context, outValue, theme)
                    } else {
                        null
                    }
                }
            }
            drawableCompileValue.startsWith("?") -> {
                drawableCompileValue.replace("?", "").toInt().run {
                    if (this != 0) {
                        optDrawable(context, optTypedValue(this, context, theme), theme)
                    } else {
                        null
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    fun optPx(context: Context, outValue: TypedValue): Float {
        // Decodes the dimension from data; any other type gives 0.
        return if (outValue.type == TypedValue.TYPE_DIMENSION) {
            outValue.getDimension(context.resources.displayMetrics)
        } else {
            0f
        }
    }

    /**
     * String-typed values are file paths. ".xml" files are parsed and assembled with the given
     * theme, ".png" files are loaded by id, and any other extension gives null. Every other type
     * is treated as a color and wrapped in a ColorDrawable.
     */
    fun optDrawable(context: Context, outValue: TypedValue, theme: Resources.Theme?): Drawable? {
        return when {
            outValue.type == TypedValue.TYPE_STRING -> {
                when {
                    outValue.string.endsWith(".xml") -> {
                        XmlParser.parse(
                            context.resources.getXml(outValue.resourceId)
                        ).run {
                            DrawableAssembler.assemble(context, this, theme)
                        }
                    }
                    outValue.string.endsWith(".png") -> {
                        ContextCompat.getDrawable(
                            context,
                            outValue.resourceId
                        )
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> {
                optColor(context, outValue)?.run {
                    ColorDrawableBuilder().color(defaultColor).build()
                }
            }
        }
    }

    fun optColor(context: Context, outValue: TypedValue): ColorStateList? {
        // A resourceId of 0 means inline data. A color-int resource is read as a single color, and
        // any other resource returns its ColorStateList directly through the early return.
        return when (outValue.resourceId) {
            0 -> {
                outValue.data
            }
            else -> {
                val color = when (outValue.type) {
                    in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> {
                        ContextCompat.getColor(context, outValue.resourceId)
                    }
                    else -> {
                        return ContextCompat.getColorStateList(context, outValue.resourceId)
                    }
                }
                color
            }
        }.run {
            // A resulting color of exactly 0 gives null, so such a color produces no ColorDrawable
            // in optDrawable.
            if (this != Color.TRANSPARENT) {
                ColorStateList.valueOf(this)
            } else {
                null
            }
        }
    }

}
