package com.tuya.smart.theme.config.bean

/**
 * All size tokens of one device class (phone or pad).
 */
data class SizeBean(
    var image: ImageSizeBean? = null,
    var padding: SpaceSizeBean? = null,
    var circle: CornerSizeBean? = null,
    var text: TextSizeBean? = null,
    var iconfont: IconFontSize? = null
)
