package com.tuya.smart.theme.config

import com.tuya.smart.theme.config.bean.SizeBean
import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.bean.ThemeConfigBean
import com.tuya.smart.theme.config.type.ThemeType

/**
 * The loaded theme (ThemeConfig): light and dark theme, size tokens, and the colours, fonts and
 * sizes they give.
 */
interface IThemeConfig {
    fun setPad(isPad: Boolean)
    fun loadTheme(configJson: String?, useDefaultTheme: Boolean)
    fun getCurrentThemeBean(): ThemeBean
    fun getLightThemeBean(): ThemeBean
    fun getDarkThemeBean(): ThemeBean
    fun getSizeBean(): SizeBean
    fun loadSizeConfig(sizeConfigJson: String?)
    fun getThemeConfigBean(): ThemeConfigBean
    fun setTheme(useDefaultTheme: Boolean)
    fun getFont(type: ThemeType): String
    fun getDimen(type: String): Float
    fun getThemeColor(type: ThemeType): Int
    fun getThemeColor(type: ThemeType, themeBean: ThemeBean): Int
    fun getThemeForegroundColor(foregroundThemeType: ThemeType, bgColor: Int): Int
    fun getThemeForegroundColor(foregroundThemeType: ThemeType, bgColor: Int, forceMRule: Boolean): Int
    fun getThemeForegroundColor(foregroundThemeType: ThemeType, backgroundThemeType: ThemeType): Int
    fun getThemeForegroundColor(foregroundThemeType: ThemeType, backgroundThemeType: ThemeType, themeBean: ThemeBean): Int
}
