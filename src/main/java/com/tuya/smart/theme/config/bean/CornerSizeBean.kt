package com.tuya.smart.theme.config.bean

/**
 * Corner radii in dp: C1 (buttons), C2 (alerts), C3 (cards).
 */
data class CornerSizeBean(
    var c1: Float? = null,
    var c1_1: Float? = null,
    var c1_2: Float? = null,
    var c1_3: Float? = null,
    var c2: Float? = null,
    var c2_2: Float? = null,
    var c2_3: Float? = null,
    var c3_1: Float? = null,
    var c3_2: Float? = null,
    var c3_3: Float? = null,
    var c3_4: Float? = null
)
