/*
 * Kotlin extension functions that set a View's visibility to visible, gone or invisible, and test
 * whether it is visible.
 */
package com.tuya.smart.camera.uiview.extend

import android.view.View

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}
