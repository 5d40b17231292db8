/*
 * Exposes the M-series theme colors and hands them to ColorTextBlender for text-color computation.
 * M1 through M4_2 pass their ThemeType, so the blender looks the background up only when it is
 * first used. M5, M5_1 and M5_2 pass the color already read from their property. The properties
 * re-read ThemeConfig on every access.
 */
package com.tuya.smart.theme.core.color

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType

class ColorMainBlender : IColorMainBlender {
    /**
     * Passing the type defers the lookup: the blender resolves ThemeType.M1 at its first N call,
     * so a theme change made between creating and using the blender still shows.
     */
    override fun M1(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M1)
    }

    override fun M1_1(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M1_1)
    }

    override fun M1_2(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M1_2)
    }

    override fun M2(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M2)
    }

    override fun M2_1(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M2_1)
    }

    override fun M2_2(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M2_2)
    }

    override fun M3(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M3)
    }

    override fun M3_1(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M3_1)
    }

    override fun M3_2(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M3_2)
    }

    override fun M4(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M4)
    }

    override fun M4_1(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M4_1)
    }

    override fun M4_2(): ColorTextBlender {
        return ColorTextBlender(ThemeType.M4_2)
    }

    /**
     * Reads M5 at once and uses the int constructor. The background is therefore fixed at
     * creation, and text colors go through the bgColor overload from the start.
     */
    override fun M5(): ColorTextBlender {
        return ColorTextBlender(M5)
    }

    override fun M5_1(): ColorTextBlender {
        return ColorTextBlender(M5_1)
    }

    override fun M5_2(): ColorTextBlender {
        return ColorTextBlender(M5_2)
    }

    /**
     * Each getter calls ThemeConfig every time, and nothing in this class stores a color.
     */
    override val M1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M1)
    override val M1_1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M1_1)
    override val M1_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M1_2)
    override val M2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M2)
    override val M2_1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M2_1)
    override val M2_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M2_2)
    override val M3: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M3)
    override val M3_1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M3_1)
    override val M3_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M3_2)
    override val M4: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M4)
    override val M4_1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M4_1)
    override val M4_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M4_2)
    override val M5: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M5)
    override val M5_1: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M5_1)
    override val M5_2: Int
        get() = ThemeConfig.getThemeColor(ThemeType.M5_2)

    /**
     * Passes forceMRule = true; the first N call computes its color with it, then clears it.
     */
    override fun CustomMRuleColor(color: Int): ColorTextBlender {
        return ColorTextBlender(color, true)
    }
}
