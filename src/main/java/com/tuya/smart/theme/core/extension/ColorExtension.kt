package com.tuya.smart.theme.core.extension

import com.tuya.smart.theme.TyTheme

/** This colour with the alpha [alpha] (0 to 1). */
fun Int.asColorWithAlpha(alpha: Float): Int = TyTheme.colorWithAlpha(this, alpha)
