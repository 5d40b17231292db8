package com.tuya.smart.theme.config.bean

/**
 * One theme (light or dark): colours, fonts, text alphas and corner styles.
 */
data class ThemeBean(
    var colors: ColorBean = ColorBean(),
    var font: FontBean = FontBean(),
    var colorAlpha: ColorAlphaBean = ColorAlphaBean(),
    var corner: CornerBean = CornerBean()
)
