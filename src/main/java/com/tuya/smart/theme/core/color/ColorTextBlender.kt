/*
 * Computes themed text colors N1 to N9 for a background, and lets calls be chained so that each
 * chosen text color is composited onto the background for the next. A blender starts either from a
 * resolved background int, optionally with forceMRule, or from a background ThemeType that is
 * looked up lazily. Each N method resolves the background if needed, picks its color through
 * ThemeConfig, clears forceMRule, replaces bgColor with that color blended over it and returns the
 * same instance. The N properties and n getters only read state.
 */
package com.tuya.smart.theme.core.color

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.util.ColorUtil

class ColorTextBlender : IColorTextBlender {

    /**
     * Builds a blender on a plain background with forceMRule off.
     */
    constructor(bgColor: Int) : this(bgColor, false)

    constructor(bgColor: Int, forceMRule: Boolean) {
        this.bgColor = bgColor
        // 每次调用后 记得清数据
        this.forceMRule = forceMRule
    }

    /**
     * 参与文字颜色计算的场景，此参数指定文字颜色应该在哪种背景颜色上计算
     */
    constructor(backgroundThemeType: ThemeType) {
        // bgColor stays 0 here, and that 0 is what marks the background as still unresolved.
        this.backgroundThemeType = backgroundThemeType
    }


    /**
     * Holds the background used for the next text-color lookup; when a ThemeType was given, 0 also
     * means "not yet resolved".
     */
    private var bgColor: Int = 0
    private var backgroundThemeType: ThemeType? = null
    private var forceMRule = false

    //当前着色的颜色
    private var color: Int = 0

    /**
     * True only while a ThemeType background is unresolved. Once preHandleParam stores a nonzero
     * color, it turns false. A theme color of 0 leaves it true through that call's property read.
     */
    private val isFirstNForSpecifiedBackgroundType: Boolean
        get() {
            // 当backgroundThemeType非空，表明取文字颜色需要在此背景色上取
            return bgColor == 0 && backgroundThemeType != null
        }

    /**
     * Turns the deferred ThemeType into a concrete bgColor once; later calls find bgColor nonzero
     * and skip the lookup.
     */
    private fun preHandleParam() {
        // 表明色文字调用时，需要取N在指定的某种颜色上着色
        if (isFirstNForSpecifiedBackgroundType) {
            bgColor = ThemeConfig.getThemeColor(backgroundThemeType!!)
        }
    }

    /**
     * The order of steps matters. preHandleParam runs first, so N1 is normally read through the
     * bgColor overload with the resolved background and the current forceMRule. Only after that is
     * forceMRule cleared, and the new bgColor becomes N1 composited over the old one. For example,
     * N1().N2() computes N2 against N1 laid over the background. N2 to N9 repeat these steps with
     * their own type.
     */
    override fun N1(): ColorTextBlender {
        preHandleParam()
        color = N1
        // 每次参与文字颜色计算完成后都需要重置forceMRule的值
        forceMRule = false
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this@ColorTextBlender
    }

    override fun N2(): ColorTextBlender {
        preHandleParam()
        color = N2
        forceMRule = false
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this@ColorTextBlender
    }

    override fun N3(): ColorTextBlender {
        preHandleParam()
        color = N3
        forceMRule = false
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this@ColorTextBlender
    }

    override fun N4(): ColorTextBlender {
        preHandleParam()
        color = N4
        forceMRule = false
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this@ColorTextBlender
    }

    override fun N5(): ColorTextBlender {
        preHandleParam()
        color = N5
        forceMRule = false
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this@ColorTextBlender
    }

    override fun N6(): ColorTextBlender {
        preHandleParam()
        color = N6
        forceMRule = false
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this@ColorTextBlender
    }

    override fun N7(): ColorTextBlender {
        preHandleParam()
        color = N7
        forceMRule = false
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this@ColorTextBlender
    }

    override fun N8(): ColorTextBlender {
        preHandleParam()
        color = N8
        forceMRule = false
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this@ColorTextBlender
    }

    override fun N9(): ColorTextBlender {
        preHandleParam()
        color = N9
        forceMRule = false
        bgColor = ColorUtil.blendARGB(color, bgColor)
        return this@ColorTextBlender
    }

    /**
     * Uses the ThemeType overload only while the background is unresolved, which happens when this
     * is read on a fresh type-based blender before any N call. Otherwise it passes bgColor and
     * forceMRule. Reading it never clears forceMRule.
     */
    override val N1: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType) {
                ThemeConfig.getThemeForegroundColor(ThemeType.N1, backgroundThemeType!!)
            } else ThemeConfig.getThemeForegroundColor(ThemeType.N1, bgColor, forceMRule)

        }
    override val N2: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType) {
                ThemeConfig.getThemeForegroundColor(ThemeType.N2, backgroundThemeType!!)
            } else ThemeConfig.getThemeForegroundColor(ThemeType.N2, bgColor, forceMRule)

        }
    override val N3: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType) {
                ThemeConfig.getThemeForegroundColor(ThemeType.N3, backgroundThemeType!!)
            } else ThemeConfig.getThemeForegroundColor(ThemeType.N3, bgColor, forceMRule)

        }
    override val N4: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType) {
                ThemeConfig.getThemeForegroundColor(ThemeType.N4, backgroundThemeType!!)
            } else ThemeConfig.getThemeForegroundColor(ThemeType.N4, bgColor, forceMRule)

        }
    override val N5: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType) {
                ThemeConfig.getThemeForegroundColor(ThemeType.N5, backgroundThemeType!!)
            } else ThemeConfig.getThemeForegroundColor(ThemeType.N5, bgColor, forceMRule)

        }
    override val N6: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType) {
                ThemeConfig.getThemeForegroundColor(ThemeType.N6, backgroundThemeType!!)
            } else ThemeConfig.getThemeForegroundColor(ThemeType.N6, bgColor, forceMRule)

        }
    override val N7: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType) {
                ThemeConfig.getThemeForegroundColor(ThemeType.N7, backgroundThemeType!!)
            } else ThemeConfig.getThemeForegroundColor(ThemeType.N7, bgColor, forceMRule)

        }
    override val N8: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType) {
                ThemeConfig.getThemeForegroundColor(ThemeType.N8, backgroundThemeType!!)
            } else ThemeConfig.getThemeForegroundColor(ThemeType.N8, bgColor, forceMRule)

        }
    override val N9: Int
        get() {
            return if (isFirstNForSpecifiedBackgroundType) {
                ThemeConfig.getThemeForegroundColor(ThemeType.N9, backgroundThemeType!!)
            } else ThemeConfig.getThemeForegroundColor(ThemeType.N9, bgColor, forceMRule)

        }


    // the text colours as the widgets read them (n1 ... n9)
    val n1: Int @JvmName("n1") get() = N1
    /**
     * Like n1, these getters read the N properties, so they reflect bgColor as left by the latest
     * N call rather than the stored color field.
     */
    val n2: Int @JvmName("n2") get() = N2
    val n3: Int @JvmName("n3") get() = N3
    val n4: Int @JvmName("n4") get() = N4
    val n5: Int @JvmName("n5") get() = N5
    val n6: Int @JvmName("n6") get() = N6
    val n7: Int @JvmName("n7") get() = N7
    val n8: Int @JvmName("n8") get() = N8
    val n9: Int @JvmName("n9") get() = N9
}
