package com.tuya.smart.theme.core.color

/**
 * Main colours: each as a colour, or as a ColorTextBlender for the text on it.
 */
interface IColorMainBlender {
    val M1: Int
    val M1_1: Int
    val M1_2: Int
    val M2: Int
    val M2_1: Int
    val M2_2: Int
    val M3: Int
    val M3_1: Int
    val M3_2: Int
    val M4: Int
    val M4_1: Int
    val M4_2: Int
    val M5: Int
    val M5_1: Int
    val M5_2: Int
    fun M1(): ColorTextBlender
    fun M1_1(): ColorTextBlender
    fun M1_2(): ColorTextBlender
    fun M2(): ColorTextBlender
    fun M2_1(): ColorTextBlender
    fun M2_2(): ColorTextBlender
    fun M3(): ColorTextBlender
    fun M3_1(): ColorTextBlender
    fun M3_2(): ColorTextBlender
    fun M4(): ColorTextBlender
    fun M4_1(): ColorTextBlender
    fun M4_2(): ColorTextBlender
    fun M5(): ColorTextBlender
    fun M5_1(): ColorTextBlender
    fun M5_2(): ColorTextBlender
    fun CustomMRuleColor(color: Int): ColorTextBlender
}
