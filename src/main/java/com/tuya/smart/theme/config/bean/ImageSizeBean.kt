package com.tuya.smart.theme.config.bean

/**
 * Image sizes I1..I7 in dp.
 */
data class ImageSizeBean(
    var i1: Float? = null,
    var i2: Float? = null,
    var i3: Float? = null,
    var i4: Float? = null,
    var i5: Float? = null,
    var i6: Float? = null,
    var i7: Float? = null
)
