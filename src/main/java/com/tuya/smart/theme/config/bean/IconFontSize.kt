package com.tuya.smart.theme.config.bean

/**
 * Icon font sizes IC1..IC6 in dp.
 */
data class IconFontSize(
    var ic1: Float? = null,
    var ic2: Float? = null,
    var ic3: Float? = null,
    var ic4: Float? = null,
    var ic5: Float? = null,
    var ic6: Float? = null
)
