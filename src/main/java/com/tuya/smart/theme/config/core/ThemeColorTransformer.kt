/*
 * Turns a ThemeBean's color strings into packed Int colors for each background (B) and main (M)
 * theme type. getColor is the only public entry. It parses colors.b1, or "#F8F8F8" when b1 is
 * null, as the app color, then sends B types to getBackgroundColor and M types to getMainColor
 * with the matching config string. Each *_2 variant is the base color passed through
 * getPressColor, each M*_1 variant is the main color with a 20% alpha appended, and any other type
 * throws UnsupportedConfigException.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.exception.UnsupportedConfigException
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.type.ThemeType.*
import com.tuya.smart.theme.config.util.ColorUtil.appendAlphaChannel
import com.tuya.smart.theme.config.util.ColorUtil.argb
import com.tuya.smart.theme.config.util.ColorUtil.blendARGB
import com.tuya.smart.theme.config.util.ColorUtil.floatToString
import com.tuya.smart.theme.config.util.ColorUtil.isLightColor
import com.tuya.smart.theme.config.util.ColorUtil.parseColor

object ThemeColorTransformer {
    /**
     * Picks the background recipe by type. B1 keeps the app color, B2 to B5 use the configured
     * value or a derived one, B6 always derives from the app color, and the _2 variants add the
     * press overlay on top. Non-background types throw.
     */
    private fun getBackgroundColor(
        type: ThemeType,
        bgColorConfigValue: String?,
        appColor: Int
    ): Int {
        var result = appColor
        when (type) {
            B1 -> {}
            B1_2 -> result = getPressColor(result)
            B2, B3, B4, B5 -> result = getCommonBgColor(bgColorConfigValue, result)
            B2_2, B3_2, B4_2, B5_2 -> result =
                getPressColor(getCommonBgColor(bgColorConfigValue, result))
            B6 -> result = getListBgColor(result)
            B6_2 -> result = getPressColor(getListBgColor(result))
            else -> throw UnsupportedConfigException("Unsupported config type: ${type.name}")
        }
        return result
    }

    /**
     * A non-null, non-empty config value wins. Otherwise a light app color yields pure white, and
     * a dark one yields the app color blended with a white argb whose first argument is 0.10.
     */
    private fun getCommonBgColor(bgColorConfigValue: String?, appColor: Int): Int {
        val t = 0.10f
        val isLightApp = isLightColor(appColor)
        val end = parseColor("#FFFFFF")
        val argbWhite = argb(t, 1f, 1f, 1f)
        var result = blendARGB(argbWhite, appColor)
        if (bgColorConfigValue != null && bgColorConfigValue.isNotEmpty()) {
            result = parseColor(bgColorConfigValue)
        } else if (isLightApp) {
            result = end
        }
        return result
    }

    /**
     * Works like getCommonBgColor without the config override, so B6 never reads a config string.
     * Here end is built with argb at full alpha rather than parsed from "#FFFFFF".
     */
    private fun getListBgColor(appColor: Int): Int {
        val t = 0.10f

        val isLightApp = isLightColor(appColor)
        val end = argb(1f, 1f, 1f, 1f)

        val argbWhite = argb(t, 1f, 1f, 1f)
        var result = blendARGB(argbWhite, appColor)
        if (isLightApp) {
            result = end
        }
        return result
    }

    /**
     * Chooses a default hex per family: M2 "#FF4444", M3 "#00CC99", M4 "#1989FA", M5 colors.m1 and
     * then "#FF5A28", M1 "#FF5A28". A non-empty config value replaces the default, and the result
     * is then shaped by the type's suffix.
     */
    private fun getMainColor(
        type: ThemeType,
        mainColorConfigValue: String?,
        themeBean: ThemeBean
    ): Int {
        // Alpha-20%
        val beta = 0.20f
        val s = floatToString(beta)
        val defMainColor = when (type) {
            M2, M2_1, M2_2 -> {
                "#FF4444"
            }
            M3, M3_1, M3_2 -> {
                "#00CC99"
            }
            M4, M4_1, M4_2 -> {
                "#1989FA"
            }
            M5, M5_1, M5_2 -> {
                themeBean.colors.m1.takeIf { !it.isNullOrEmpty() } ?: "#FF5A28"
            }
            else -> {
                "#FF5A28"
            }
        }
        // Example: M2_1 with m2 null takes "#FF4444" and returns it parsed with the 20% alpha
        // string appended. With m2 set, that string is used instead.
        val mainColor = if (mainColorConfigValue.isNullOrEmpty()) defMainColor else mainColorConfigValue
        val result = when (type) {
            M1, M2, M3, M4, M5 -> parseColor(mainColor)
            M1_1, M2_1, M3_1, M4_1, M5_1 -> {
                parseColor(appendAlphaChannel(mainColor, s))
            }
            M1_2, M2_2, M3_2, M4_2, M5_2 -> {
                getPressColor(parseColor(mainColor))
            }
            else -> {
                parseColor(mainColor)
            }
        }
        return result
    }

    /**
     * Shifts a color for pressed states by blending an overlay onto the input with blendARGB.
     * Light colors get a 10% black overlay and dark colors a 10% white one.
     */
    private fun getPressColor(
        color: Int
    ): Int {
        val t = 0.1f
        val isLightColor = isLightColor(color)
        val start = if (isLightColor) {
            argb(t, 0f, 0f, 0f)
        } else {
            argb(t, 1f, 1f, 1f)
        }
        return blendARGB(start, color)
    }

    fun getColor(type: ThemeType, themeBean: ThemeBean): Int {
        // Computed for every type, but only the B paths use it. A null b1 means B1 itself resolves
        // to "#F8F8F8".
        val appColor = parseColor(themeBean.colors.b1 ?: "#F8F8F8")
        val result = when (type) {
            B1, B1_2 -> {
                getBackgroundColor(type, themeBean.colors.b1, appColor)
            }
            B2, B2_2 -> {
                getBackgroundColor(type, themeBean.colors.b2, appColor)
            }
            B3, B3_2 -> {
                getBackgroundColor(type, themeBean.colors.b3, appColor)
            }
            B4, B4_2 -> {
                getBackgroundColor(type, themeBean.colors.b4, appColor)
            }
            B5, B5_2 -> {
                getBackgroundColor(type, themeBean.colors.b5, appColor)
            }
            B6, B6_2 -> {
                // B6 has no config field, and the empty string passed here is never read on the B6
                // path.
                getBackgroundColor(type, "", appColor)
            }
            M1, M1_1, M1_2 -> {
                getMainColor(type, themeBean.colors.m1, themeBean)
            }
            M2, M2_1, M2_2 -> {
                getMainColor(type, themeBean.colors.m2, themeBean)
            }
            M3, M3_1, M3_2 -> {
                getMainColor(type, themeBean.colors.m3, themeBean)
            }
            M4, M4_1, M4_2 -> {
                getMainColor(type, themeBean.colors.m4, themeBean)
            }
            M5, M5_1, M5_2 -> {
                getMainColor(type, themeBean.colors.m5, themeBean)
            }
            else -> {
                throw UnsupportedConfigException("Unsupported config type: ${type.name}")
            }
        }
        return result
    }
}
