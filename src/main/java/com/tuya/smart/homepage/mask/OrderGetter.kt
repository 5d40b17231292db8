package com.tuya.smart.homepage.mask

/** The place of a guide in the mask's order (lower first). */
interface OrderGetter {
    fun order(): Int
}
