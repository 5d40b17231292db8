package com.tuya.smart.theme.config.bean

/**
 * Corner style (CornerType name) of alerts, cards and buttons.
 */
data class CornerBean(
    var alertCornerType: String? = null,
    var cardCornerType: String? = null,
    var buttonCornerType: String? = null
)
