/*
 * Names preset loop patterns as seven-character strings of 0s and 1s, which TimerExpression
 * compares with its loops value.
 */
package com.tuya.smart.scene.business.extensions

enum class TimerType(val type: String) {
    MODE_REPEAT_WEEKEND("1000001"),
    MODE_REPEAT_WEEKDAY("0111110"),
    MODE_REPEAT_ONCE("0000000"),
    MODE_REPEAT_EVERYDAY("1111111"),
    MODE_REPEAT_CUSTOM("1011110")
}
