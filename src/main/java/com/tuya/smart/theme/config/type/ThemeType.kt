package com.tuya.smart.theme.config.type

/**
 * The theme's colour tokens (backgrounds B, main colours M, text levels N) and its fonts.
 */
enum class ThemeType {
    B1, B2, B3, B4, B5, B6, B1_2, B2_2, B3_2, B4_2, B5_2, B6_2, M1, M1_1, M1_2, M2, M2_1, M2_2, M3, M3_1, M3_2, M4, M4_1, M4_2, M5, M5_1, M5_2, N1, N2, N3, N4, N5, N6, N7, N8, N9, APP_FONT, APP_BOLD_FONT
}
