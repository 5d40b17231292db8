/*
 * Holds a process-wide switch for theme logging: setEnable flips it and log checks it before
 * returning.
 */
package com.tuya.smart.theme.dynamic.resource.util

object Logger {

    private const val TAG = "Theme-Log"

    private var enable:Boolean = false

    fun log(msg: String) {
        if (!enable) {
            return
        }
    }

    fun setEnable(enable: Boolean) {
        Logger.enable =enable
    }

}
