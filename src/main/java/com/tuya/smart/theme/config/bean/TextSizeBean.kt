package com.tuya.smart.theme.config.bean

/**
 * Text sizes T1..T13.
 */
data class TextSizeBean(
    var t1: TextSizeInfoBean? = null,
    var t2: TextSizeInfoBean? = null,
    var t3: TextSizeInfoBean? = null,
    var t4: TextSizeInfoBean? = null,
    var t5: TextSizeInfoBean? = null,
    var t6: TextSizeInfoBean? = null,
    var t7: TextSizeInfoBean? = null,
    var t8: TextSizeInfoBean? = null,
    var t9: TextSizeInfoBean? = null,
    var t10: TextSizeInfoBean? = null,
    var t11: TextSizeInfoBean? = null,
    var t12: TextSizeInfoBean? = null,
    var t13: TextSizeInfoBean? = null
)
