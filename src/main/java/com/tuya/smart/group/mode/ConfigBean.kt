/*
 * Client configuration fields, each with a false, zero or empty default.
 */
package com.tuya.smart.group.mode

data class ConfigBean(
    val ipcSwitch: Boolean = false,
    val ipcThreshold: Int = 0,
    val authGuideCategory: String = "",
    val authGuideUrl: String = "",
    val deviceGroupGuideUrl: String = "",
    val panelCommonConfig: String = "",
)
