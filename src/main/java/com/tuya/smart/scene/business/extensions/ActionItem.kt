/*
 * Holds one action entry: drawable and string resource IDs plus a type string, enabled unless told
 * otherwise.
 */
package com.tuya.smart.scene.business.extensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ActionItem(
    @DrawableRes
    val actionIcon: Int,
    @StringRes
    val actionName: Int,
    val actionType: String,
    val enable: Boolean = true
)
