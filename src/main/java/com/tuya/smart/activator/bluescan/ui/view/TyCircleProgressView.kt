/*
 * Converts an Int in dp to a Float pixel amount using the system display density.
 */
package com.tuya.smart.activator.bluescan.ui.view

import android.content.res.Resources

fun Int.dp() = this.run {
    (Resources.getSystem().displayMetrics.density * this + 0.5f)
}
