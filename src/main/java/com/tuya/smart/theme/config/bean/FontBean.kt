package com.tuya.smart.theme.config.bean

/**
 * The app's font and bold font names.
 */
data class FontBean(
    var appFont: String? = null,
    var appBoldFont: String? = null
)
