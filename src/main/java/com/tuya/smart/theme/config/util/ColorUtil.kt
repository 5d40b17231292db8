/*
 * Converts between ARGB ints (alpha in the top byte, then red, green, blue) and "#RRGGBB" or
 * "#AARRGGBB" strings, composites one color over another and sorts colors into light or dark. The
 * channel extractors and argb underlie the rest, and RGBtoHSB feeds isLightColor.
 */
package com.tuya.smart.theme.config.util

import kotlin.math.floor

object ColorUtil {

    /**
     * Composites color1 over color2, weighting by color1's alpha, then divides by the combined
     * alpha. Example: 0x80FFFFFF over 0xFF000000 gives ratio 0.502, a 1 and red 0.502, so the
     * result is 0xFF808080. When both alphas are zero, every channel is 0/0 = NaN, which packs to
     * 0.
     */
    fun blendARGB(color1: Int, color2: Int): Int {
        val ratio = alpha(color1) / 255f
        val inverseRatio = 1f - ratio

        val a1 = alpha(color1).toFloat() / 255f
        val r1 = red(color1).toFloat() / 255f
        val g1 = green(color1).toFloat() / 255f
        val b1 = blue(color1).toFloat() / 255f
        val a2 = alpha(color2).toFloat() / 255f
        val r2 = red(color2).toFloat() / 255f
        val g2 = green(color2).toFloat() / 255f
        val b2 = blue(color2).toFloat() / 255f
        val a = 1.0f - (1.0f - a1) * (1.0f - a2)
        val r = r1 * ratio + r2 * inverseRatio * a2
        val g = g1 * ratio + g2 * inverseRatio * a2
        val b = b1 * ratio + b2 * inverseRatio * a2
        return argb(a, r / a, g / a, b / a)
    }

    fun colorWithAlpha(color: Int, alpha: Float): Int {
        val red = red(color).toFloat() / 255f
        val green = green(color).toFloat() / 255f
        val blue = blue(color).toFloat() / 255f
        return argb(alpha, red, green, blue)
    }

    /**
     * A 7-character input gets alphaHex inserted after the "#", while a 9-character input keeps
     * its own alpha; any other length throws.
     */
    fun appendAlphaChannel(colorRGB: String, alphaHex: String?): String {
        return when (colorRGB.length) {
            7, 9 -> {
                "#${if (colorRGB.length == 7) alphaHex else ""}${colorRGB.replace("#", "")}"
            }
            else -> {
                throw IllegalArgumentException("Unknown color")
            }
        }
    }

    /**
     * Six digits get alpha forced to 0xFF, and eight are used as given. Hex parsing runs before
     * the length check, so non-hex text throws NumberFormatException.
     */
    fun parseColor(colorString: String): Int {
        if (colorString[0] == '#') {
            var color = colorString.substring(1).toLong(16)
            when (colorString.length) {
                7 -> color = color or 0x00000000ff000000L
                9 -> {
                }
                else -> throw IllegalArgumentException("Unknown color")
            }
            return color.toInt()
        }
        throw IllegalArgumentException("Unknown color")
    }

    fun valueOf(color: Int): String {
        val r = red(color)
        val g = green(color)
        val b = blue(color)
        return "#" + formatChannelDigit(alpha(color)) +
                formatChannelDigit(r) + formatChannelDigit(g) + formatChannelDigit(b)
    }

    /**
     * Pads a single digit, so 5 gives "05". Longer output is cut to two characters, so only values
     * 0..255 round-trip.
     */
    fun formatChannelDigit(channel: Int) :String{
        val s = channel.toString(16)
        return if (s.length > 1) {
            s.substring(0, 2)
        } else {
            "0$s"
        }
    }

    fun floatToString(channel: Float): String {
        return formatChannelDigit(floatToInt(channel))
    }

    /**
     * Floors 256 × channel and clamps the result to 0..255, so 1.0 gives 255 and 0.5 gives 128.
     */
    fun floatToInt(channel: Float): Int {
        return 0.coerceAtLeast(255.0.coerceAtMost(floor(256.0 * channel)).toInt())
    }

    /**
     * A color counts as light when saturation ≤ 0.4 and brightness ≥ 0.6. For example, 0xFFCCCCCC
     * (s 0, b 0.8) is light, while pure red (s 1) is not.
     */
    fun isLightColor(colorRGB: Int): Boolean {
        val hsb =
            RGBtoHSB(red(colorRGB), green(colorRGB), blue(colorRGB))
        return if (hsb != null && hsb.size == 3) {
            val s = hsb[1]
            val b = hsb[2]
            s >= 0.0 && s <= 0.4 && (b >= 0.6 && b <= 1.0)
        } else {
            false
        }
    }

    fun isDarkColor(colorRGB: Int): Boolean {
        return !isLightColor(colorRGB)
    }

    /**
     * Fills hsbvals if one is passed, otherwise a new array, with values in 0..1. Example: pure
     * blue gives rc = gc = 1, so hue is (4 + 1 − 1) / 6 ≈ 0.667.
     */
    fun RGBtoHSB(r: Int, g: Int, b: Int, hsbvals: FloatArray? = null): FloatArray? {

        var outHsb: FloatArray? = hsbvals
        if (hsbvals == null) {
            outHsb = FloatArray(3)
        }
        var cmax = if (r > g) r else g
        if (b > cmax) cmax = b
        var cmin = if (r < g) r else g
        if (b < cmin) cmin = b
        val brightness = cmax.toFloat() / 255.0f
        val saturation = if (cmax != 0) (cmax - cmin).toFloat() / cmax.toFloat() else 0.0f
        var hue = 0.0f
        if (saturation != 0.0f) {
            val rc = (cmax - r).toFloat() / (cmax - cmin).toFloat()
            val gc = (cmax - g).toFloat() / (cmax - cmin).toFloat()
            val bc = (cmax - b).toFloat() / (cmax - cmin).toFloat()
            hue = if (r == cmax) {
                bc - gc
            } else if (g == cmax) {
                2.0f + rc - bc
            } else {
                4.0f + gc - rc
            }
            hue /= 6.0f
            if (hue < 0) {
                hue += 1.0f
            }
        }
        outHsb!![0] = hue
        outHsb[1] = saturation
        outHsb[2] = brightness
        return outHsb
    }

    fun alpha(color: Int): Int {
        return color ushr 24
    }

    /**
     * Each input must be within 0..1, because it is rounded with +0.5 and shifted without
     * clamping; 1.0 gives 255.
     */
    fun argb(alpha: Float, red: Float, green: Float, blue: Float): Int {
        return ((alpha * 255.0f + 0.5f).toInt() shl 24) or ((red * 255.0f + 0.5f).toInt() shl 16) or
                ((green * 255.0f + 0.5f).toInt() shl 8) or (blue * 255.0f + 0.5f).toInt()
    }

    fun blue(color: Int): Int {
        return color and 0xff
    }

    fun green(color: Int): Int {
        return color shr 8 and 0xff
    }

    fun red(color: Int): Int {
        return color shr 16 and 0xff
    }

}
