/*
 * Turns a dimension token into a float size. The token may carry a coefficient before its key, and
 * the key names a DimenType, optionally with a sub-field. The type's leading letters pick a size
 * group of SizeBean, and the matching field is read from that group by reflection. Corner types
 * also check ThemeBean's corner style, and text types make a second read for a sub-field. Each
 * failed lookup returns 0f instead of throwing, and the size found is multiplied by the
 * coefficient.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.CornerSizeBean
import com.tuya.smart.theme.config.bean.IconFontSize
import com.tuya.smart.theme.config.bean.ImageSizeBean
import com.tuya.smart.theme.config.bean.SizeBean
import com.tuya.smart.theme.config.bean.SpaceSizeBean
import com.tuya.smart.theme.config.bean.TextSizeBean
import com.tuya.smart.theme.config.bean.TextSizeInfoBean
import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.type.CornerType
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.theme.config.type.TextDimenType
import java.util.regex.Pattern

object DimenTransformer {
    // Optional numeric coefficient followed by the dimension key, e.g. "1.5P2"
    private val REGEX = "^(\\d*([.]\\d*)?)?([\\w.]+)$"

    fun getDimen(_name: String, themeBean: ThemeBean, sizeBean: SizeBean): Float {
        var key = _name
        var coefficient = 1f
        try {
            val pattern = Pattern.compile(REGEX)
            val matcher = pattern.matcher(_name)
            // A name with any character outside word characters and "." does not match, so the key
            // stays the whole name and the coefficient stays 1.
            if (matcher.find()) {
                val value = matcher.group(1)
                if (!value.isNullOrEmpty()) {
                    // A coefficient group that is not a number, such as a lone ".", becomes 0,
                    // which makes the final result 0f.
                    coefficient = value.toFloatOrNull() ?: 0f
                }
                key = matcher.group(3) ?: ""
            }
        } catch (e: Exception) {
        }

        var type = ""
        // Used only by text types, and only when the key has no sub-field of its own.
        var field = TextDimenType.F.name.toLowerCase()
        try {
            // A key equal to an enum name, ignoring case, has no sub-field; "P1" with no prefix
            // keeps coefficient 1.
            type = DimenType.valueOf(key.toUpperCase()).name
        } catch (e: IllegalArgumentException) {
            // Key may carry a sub-field, separated by "." or "_"
            when {
                key.contains(".") -> {
                    val split = key.split(".")
                    // Anything other than exactly one separator, such as "T1.f.x", is rejected.
                    if (split.size != 2) {
                        return 0f
                    }
                    try {
                        type = DimenType.valueOf(split[0].toUpperCase()).name
                    } catch (e: IllegalArgumentException) {
                        return 0f
                    }
                    field = split[1]
                }
                key.contains("_") -> {
                    val split = key.split("_")
                    if (split.size != 2) {
                        return 0f
                    }
                    try {
                        type = DimenType.valueOf(split[0].toUpperCase()).name
                    } catch (e: IllegalArgumentException) {
                        return 0f
                    }
                    field = split[1]
                }
                else -> {
                    return 0f
                }
            }
        }

        // The order of the branches matters: "IC" must be tested before "I" so that icon-font
        // types are not read from the image group.
        val dimenValue = when {
            type.startsWith("IC") -> {
                val iconfont = sizeBean.iconfont
                if (iconfont == null) {
                    return 0f
                } else {
                    // readField ignores case, so the uppercase enum name finds its field; a
                    // missing field or a value that is not a Float gives 0f.
                    val size = readField(iconfont, IconFontSize::class.java, type) as? Float
                    size ?: 0f
                }
            }
            type.startsWith("I") -> {
                val image = sizeBean.image
                if (image == null) {
                    return 0f
                } else {
                    val size = readField(image, ImageSizeBean::class.java, type) as? Float
                    size ?: 0f
                }
            }
            type.startsWith("P") -> {
                val padding = sizeBean.padding
                if (padding == null) {
                    return 0f
                } else {
                    val size = readField(padding, SpaceSizeBean::class.java, type) as? Float
                    size ?: 0f
                }
            }
            type.startsWith("C") -> {
                val circle = sizeBean.circle
                if (circle == null) {
                    return 0f
                } else {
                    // The second character picks which theme corner style applies; any other C
                    // type returns 0f.
                    val corner = when {
                        type.startsWith("C1") -> themeBean.corner.buttonCornerType
                        type.startsWith("C2") -> themeBean.corner.alertCornerType
                        type.startsWith("C3") -> themeBean.corner.cardCornerType
                        else -> return 0f
                    }
                    // Straight corners fall back to the P1 padding size
                    if (corner == CornerType.STRAIGHT.name.toLowerCase()) {
                        sizeBean.padding?.p1 ?: 0f
                    } else {
                        val size = readField(circle, CornerSizeBean::class.java, type) as? Float
                        size ?: 0f
                    }
                }
            }
            type.startsWith("T") -> {
                val text = sizeBean.text
                val textSizeInfo = if (text == null) {
                    return 0f
                } else {
                    // A text type maps to a TextSizeInfoBean, and `field`, the sub-field or the
                    // default, then picks the float inside it.
                    readField(text, TextSizeBean::class.java, type) as? TextSizeInfoBean
                }
                if (textSizeInfo == null) {
                    return 0f
                } else {
                    val size = readField(textSizeInfo, TextSizeInfoBean::class.java, field) as? Float
                    size ?: 0f
                }
            }
            else -> {
                0f
            }
        }
        // For example, "1.5P2" with a P2 padding of 8 gives 12.
        return coefficient * dimenValue
    }

    // Reads the first declared field whose name matches ignoring case; null on any failure
    private fun readField(bean: Any, fieldClass: Class<*>, fieldName: String): Any? {
        return try {
            var result: Any? = null
            // Only fields declared directly on fieldClass are searched, not inherited ones; with
            // no match the result is null.
            for (declaredField in fieldClass.declaredFields) {
                if (declaredField.name.equals(fieldName, ignoreCase = true)) {
                    declaredField.isAccessible = true
                    result = declaredField.get(bean)
                    break
                }
            }
            result
        } catch (e: Throwable) {
            null
        }
    }
}
