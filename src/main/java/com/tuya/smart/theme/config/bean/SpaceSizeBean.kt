package com.tuya.smart.theme.config.bean

/**
 * Paddings P0..P9 in dp.
 */
data class SpaceSizeBean(
    var p0: Float? = null,
    var p1: Float? = null,
    var p2: Float? = null,
    var p3: Float? = null,
    var p4: Float? = null,
    var p5: Float? = null,
    var p6: Float? = null,
    var p7: Float? = null,
    var p8: Float? = null,
    var p9: Float? = null
)
