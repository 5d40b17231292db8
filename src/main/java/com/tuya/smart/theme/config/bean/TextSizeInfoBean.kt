package com.tuya.smart.theme.config.bean

/**
 * One text size: font size f, line spacing s and line height h, in dp.
 */
data class TextSizeInfoBean(
    var f: Float? = null,
    var s: Float? = null,
    var h: Float? = null
)
