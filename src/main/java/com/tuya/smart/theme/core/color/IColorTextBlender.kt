package com.tuya.smart.theme.core.color

/**
 * Text colour levels on a background: each N as a colour, or blended onto the background for the next.
 */
interface IColorTextBlender {
    val N1: Int
    val N2: Int
    val N3: Int
    val N4: Int
    val N5: Int
    val N6: Int
    val N7: Int
    val N8: Int
    val N9: Int
    fun N1(): ColorTextBlender
    fun N2(): ColorTextBlender
    fun N3(): ColorTextBlender
    fun N4(): ColorTextBlender
    fun N5(): ColorTextBlender
    fun N6(): ColorTextBlender
    fun N7(): ColorTextBlender
    fun N8(): ColorTextBlender
    fun N9(): ColorTextBlender
}
