/*
 * Exposes the B-series background theme colors and wraps each one in a ColorTextBlender so text
 * colors can be computed on top of it. Each property asks ThemeConfig again on every read, so the
 * values follow the current theme. Each method reads its property once and hands the resolved int
 * to a new blender with forceMRule off.
 */
package com.tuya.smart.theme.core.color

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType

class ColorBackgroundBlender : IColorBackgroundBlender {

    /**
     * Resolved on each access and never cached; the _2 variants follow the same pattern with their
     * own ThemeType.
     */
    override val B1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B1)
    override val B2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B2)
    override val B3: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B3)
    override val B4: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B4)
    override val B5: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B5)
    override val B6: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B6)
    override val B1_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B1_2)
    override val B2_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B2_2)
    override val B3_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B3_2)
    override val B4_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B4_2)
    override val B5_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B5_2)
    override val B6_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.B6_2)

    /**
     * Each call returns a fresh blender, so chained N calls on one blender never change another
     * blender's background.
     */
    override fun B1(): ColorTextBlender {
        return ColorTextBlender(B1)
    }

    override fun B2(): ColorTextBlender {
        return ColorTextBlender(B2)
    }

    override fun B3(): ColorTextBlender {
        return ColorTextBlender(B3)
    }

    override fun B4(): ColorTextBlender {
        return ColorTextBlender(B4)
    }

    override fun B5(): ColorTextBlender {
        return ColorTextBlender(B5)
    }

    override fun B6(): ColorTextBlender {
        return ColorTextBlender(B6)
    }

    override fun B1_2(): ColorTextBlender {
        return ColorTextBlender(B1_2)
    }

    override fun B2_2(): ColorTextBlender {
        return ColorTextBlender(B2_2)
    }

    override fun B3_2(): ColorTextBlender {
        return ColorTextBlender(B3_2)
    }

    override fun B4_2(): ColorTextBlender {
        return ColorTextBlender(B4_2)
    }

    override fun B5_2(): ColorTextBlender {
        return ColorTextBlender(B5_2)
    }

    override fun B6_2(): ColorTextBlender {
        return ColorTextBlender(B6_2)
    }

    /**
     * Takes the caller's ARGB int as the background with no theme lookup, and forceMRule stays
     * off.
     */
    override fun CustomColor(color: Int): ColorTextBlender {
        return ColorTextBlender(color)
    }
}
