package com.tuya.smart.theme.config.bean

/**
 * The theme config file (tyTheme/ui_theme_config.json): the light theme's parts and blackTheme, the
 * dark theme.
 */
data class ThemeConfigBean(
    var colors: ColorBean? = null,
    var colorAlpha: ColorAlphaBean? = null,
    var corner: CornerBean? = null,
    var font: FontBean? = null,
    var blackTheme: ThemeBean? = null
)
