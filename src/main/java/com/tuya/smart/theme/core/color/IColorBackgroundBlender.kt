package com.tuya.smart.theme.core.color

/**
 * Background colours: each as a colour, or as a ColorTextBlender for the text on it.
 */
interface IColorBackgroundBlender {
    val B1: Int
    val B2: Int
    val B3: Int
    val B4: Int
    val B5: Int
    val B6: Int
    val B1_2: Int
    val B2_2: Int
    val B3_2: Int
    val B4_2: Int
    val B5_2: Int
    val B6_2: Int
    fun B1(): ColorTextBlender
    fun B2(): ColorTextBlender
    fun B3(): ColorTextBlender
    fun B4(): ColorTextBlender
    fun B5(): ColorTextBlender
    fun B6(): ColorTextBlender
    fun B1_2(): ColorTextBlender
    fun B2_2(): ColorTextBlender
    fun B3_2(): ColorTextBlender
    fun B4_2(): ColorTextBlender
    fun B5_2(): ColorTextBlender
    fun B6_2(): ColorTextBlender
    fun CustomColor(color: Int): ColorTextBlender
}
