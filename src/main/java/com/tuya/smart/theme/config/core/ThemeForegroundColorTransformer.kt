/*
 * Derives foreground colors N1 to N9 for text and masks from a background color and the alpha
 * overrides in themeBean.colorAlpha. Callers either pass a background ThemeType, which is resolved
 * through ThemeColorTransformer.getColor and flags M backgrounds, or pass a background Int
 * directly. Text types become black or white depending on whether the background reads as light,
 * at a per-type alpha, while N8 and N9 are always black masks. A configured alpha replaces the
 * per-type default on both light and dark backgrounds.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.exception.UnsupportedConfigException
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.type.ThemeType.*
import com.tuya.smart.theme.config.util.ColorUtil.appendAlphaChannel
import com.tuya.smart.theme.config.util.ColorUtil.argb
import com.tuya.smart.theme.config.util.ColorUtil.floatToString
import com.tuya.smart.theme.config.util.ColorUtil.isDarkColor
import com.tuya.smart.theme.config.util.ColorUtil.isLightColor
import com.tuya.smart.theme.config.util.ColorUtil.parseColor

object ThemeForegroundColorTransformer {
    /**
     * Mask color is always black, with lightMaskAlpha on a light background or darkMaskAlpha
     * otherwise, unless colorConfigValue is non-null. Example for N8: a dark background with no
     * override gives black at 0.7 alpha.
     */
    private fun getN8Color(
        colorConfigValue: Float?,
        bgColor: Int,
        lightMaskAlpha: Float,
        darkMaskAlpha: Float
    ): Int {
        val isLight = isLightColor(bgColor)
        var result = if (isLight) {
            lightMaskAlpha
        } else {
            darkMaskAlpha
        }
        if (colorConfigValue != null) {
            result = colorConfigValue
        }
        return parseColor(appendAlphaChannel("#000000", floatToString(result)))
    }

    /**
     * Example for N1 with no override: a light background gives "#000000" at 0.9 alpha and a dark
     * one gives "#FFFFFF" at 1.0. An override changes only the alpha, never the black or white
     * choice.
     */
    private fun getTextColor(
        colorConfigValue: Float?,
        bgColor: Int,
        lightTextAlpha: Float,
        darkTextAlpha: Float
    ): Int {
        val isLight = isLightColor(bgColor)
        var result = if (isLight) {
            lightTextAlpha
        } else {
            darkTextAlpha
        }
        if (colorConfigValue != null) {
            result = colorConfigValue
        }
        val textColor = if (isLight) "#000000" else "#FFFFFF"
        return parseColor(appendAlphaChannel(textColor, floatToString(result)))
    }

    /**
     * True for the fifteen M types (M1 to M5 and their _1 and _2 variants). It switches on
     * forceMRule when the background comes from a main color.
     */
    private fun isMThemeColor(type: ThemeType): Boolean {
        return type == M1 || type == M1_1 || type == M1_2
                || type == M2 || type == M2_1 || type == M2_2
                || type == M3 || type == M3_1 || type == M3_2
                || type == M4 || type == M4_1 || type == M4_2
                || type == M5 || type == M5_1 || type == M5_2
    }

    fun getColor(
        foregroundThemeType: ThemeType,
        backgroundThemeType: ThemeType,
        themeBean: ThemeBean
    ): Int {
        return getColor(
            foregroundThemeType,
            ThemeColorTransformer.getColor(backgroundThemeType, themeBean),
            themeBean,
            isMThemeColor(backgroundThemeType)
        )
    }

    @JvmOverloads
    fun getColor(
        foregroundThemeType: ThemeType,
        bgColor: Int,
        themeBean: ThemeBean,
        forceMRule: Boolean = false
    ): Int {
        // With forceMRule set and a dark background, every foreground type returns opaque white
        // before any alpha config is read. This includes N8, N9 and types that would otherwise
        // throw.
        if (forceMRule && isDarkColor(bgColor)) {
            return argb(1f, 1f, 1f, 1f)
        }
        val result = when (foregroundThemeType) {
            N1 -> {
                val alpha = themeBean.colorAlpha.n1
                val lightTextAlpha = 0.9f
                val darkTextAlpha = 1f
                getTextColor(alpha, bgColor, lightTextAlpha, darkTextAlpha)
            }
            N2 -> {
                val alpha = themeBean.colorAlpha.n2
                val lightTextAlpha = 0.7f
                val darkTextAlpha = 0.7f
                getTextColor(alpha, bgColor, lightTextAlpha, darkTextAlpha)
            }
            N3 -> {
                val alpha = themeBean.colorAlpha.n3
                val lightTextAlpha = 0.5f
                val darkTextAlpha = 0.5f
                getTextColor(alpha, bgColor, lightTextAlpha, darkTextAlpha)
            }
            N4 -> {
                val alpha = themeBean.colorAlpha.n4
                val lightTextAlpha = 0.3f
                val darkTextAlpha = 0.3f
                getTextColor(alpha, bgColor, lightTextAlpha, darkTextAlpha)
            }
            N5 -> {
                val alpha = themeBean.colorAlpha.n5
                val lightTextAlpha = 0.7f
                val darkTextAlpha = 0.7f
                getTextColor(alpha, bgColor, lightTextAlpha, darkTextAlpha)
            }
            N6 -> {
                val alpha = themeBean.colorAlpha.n6
                val lightTextAlpha = 0.2f
                val darkTextAlpha = 0.2f
                getTextColor(alpha, bgColor, lightTextAlpha, darkTextAlpha)
            }
            N7 -> {
                val alpha = themeBean.colorAlpha.n7
                val lightTextAlpha = 0.1f
                val darkTextAlpha = 0.1f
                getTextColor(alpha, bgColor, lightTextAlpha, darkTextAlpha)
            }
            N8 -> {
                val alpha = themeBean.colorAlpha.n8
                val lightLightAlpha = 0.4f
                val darkDarkAlpha = 0.7f
                // N8 takes the mask path: black at 0.4 alpha on light backgrounds and 0.7 on dark
                // ones.
                getN8Color(alpha, bgColor, lightLightAlpha, darkDarkAlpha)
            }
            N9 -> {
                // N9 shares the mask path, so with no override it is black at 0.05 alpha on either
                // background.
                val alpha = themeBean.colorAlpha.n9
                val lightTextAlpha = 0.05f
                val darkTextAlpha = 0.05f
                getN8Color(alpha, bgColor, lightTextAlpha, darkTextAlpha)
            }
            else -> {
                throw UnsupportedConfigException("Unsupported type: ${foregroundThemeType.name}")
            }
        }
        return result
    }
}
