package com.tuya.smart.theme.config.type

/**
 * Corner style of buttons, alerts and cards: ANGLE uses the corner sizes, STRAIGHT the small padding.
 */
enum class CornerType {
    ANGLE, STRAIGHT
}
