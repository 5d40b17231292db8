package com.tuya.smart.theme

import android.content.Context
import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.util.ColorUtil
import com.tuya.smart.theme.core.color.ColorBackgroundBlender
import com.tuya.smart.theme.core.color.ColorMainBlender
import com.tuya.smart.theme.core.color.IColorBackgroundBlender
import com.tuya.smart.theme.core.color.IColorMainBlender
import com.tuya.smart.theme.util.NightModeUtil

/**
 * The bundles' theme: background (B), main (M) and text (N, through the blenders) colours and the
 * size tokens of the loaded theme: the app's theme once TyThemeInitializer.init has run (pipeline
 * PIPELINE_APPLICATION_START), the built-in light theme until then.
 */
object TyTheme : IColorBackgroundBlender by ColorBackgroundBlender(), IColorMainBlender by ColorMainBlender() {

    private const val COLOR_RES_PREFIX = "ty_theme_color_"

    /** With isDebug set, TyThemeViewHelper resolves theme attributes through the theme config. */
    @JvmField
    var isDebug = false

    init {
        try {
            ThemeConfig.getCurrentThemeBean()
        } catch (e: UninitializedPropertyAccessException) {
            ThemeConfig.loadTheme(null, true)
        }
    }

    /**
     * The loaded theme's colour for a "ty_theme_color_<token>" colour resource: ty_theme_color_m1 is
     * M1, ty_theme_color_b6_n3 the text level N3 on B6. Other resources give their own colour.
     */
    fun getColor(context: Context, resId: Int): Int {
        val name = context.resources.getResourceEntryName(resId)
        if (name.startsWith(COLOR_RES_PREFIX)) {
            val token = name.substring(COLOR_RES_PREFIX.length).uppercase()
            themeType(token)?.let { return ThemeConfig.getThemeColor(it) }
            val split = token.lastIndexOf('_')
            val background = if (split > 0) themeType(token.substring(0, split)) else null
            val text = if (split > 0) themeType(token.substring(split + 1)) else null
            if (background != null && text != null) {
                return ThemeConfig.getThemeForegroundColor(text, background)
            }
        }
        return context.resources.getColor(resId, context.theme)
    }

    private fun themeType(token: String): ThemeType? = ThemeType.values().firstOrNull { it.name == token }

    /** The size token's value in dp ("P3", "T6.h", "1.5P2"); 0 for an unknown token. */
    fun getDimen(type: String): Float = ThemeConfig.getDimen(type)

    fun getDimen(type: DimenType): Float = ThemeConfig.getDimen(type.name)

    fun isLightColor(color: Int): Boolean = ColorUtil.isLightColor(color)

    fun isDarkColor(color: Int): Boolean = ColorUtil.isDarkColor(color)

    fun colorWithAlpha(color: Int, alpha: Float): Int = ColorUtil.colorWithAlpha(color, alpha)

    /** Whether the app offers a dark theme: the bool resource ty_theme_support_dark_mode. */
    fun isSupportDarkMode(): Boolean {
        val context = MicroContext.getApplication()
        val id = context.resources.getIdentifier("ty_theme_support_dark_mode", "bool", context.packageName)
        return id != 0 && context.resources.getBoolean(id)
    }

    /** The app's mode: 1 night, 2 day, 3 follow the system. */
    fun getAppUiMode(): Int = NightModeUtil.appNightMode
}
