package com.tuya.smart.theme.config.bean

/**
 * The size config file (tyTheme/size_config.json): overrides for phone and pad.
 */
data class SizeConfigBean(
    var phone: SizeBean? = null,
    var pad: SizeBean? = null
)
