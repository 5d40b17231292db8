package com.tuya.smart.theme.config.type

/**
 * The parts of a text size token ("T6.h"): font size F, line spacing S, line height H.
 */
enum class TextDimenType {
    F, S, H
}
