/*
 * Maps the two font theme types to ThemeBean's font names; any other type, or a null font, gives
 * an empty string.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.type.ThemeType

object FontTransformer {
    fun getFont(type: ThemeType, themeBean: ThemeBean): String {
        return when (type) {
            ThemeType.APP_FONT -> themeBean.font.appFont
            ThemeType.APP_BOLD_FONT -> themeBean.font.appBoldFont
            else -> ""
        } ?: ""
    }
}
