/*
 * Small helpers that format a count of seconds as a minutes-and-seconds clock string, and get a
 * fragment's Application.
 */
package com.tuya.smart.activator.ui.kit.utils

import android.app.Application
import androidx.fragment.app.Fragment

/**
 * Treats the receiver as seconds and pads each part below 10 with a zero. For example, 125 gives
 * minute 2 and second 5, so "02:05", while 6000 gives "100:00".
 */
fun Long.formatToMinute(): String {
    val minute = this / 60
    val second = this % 60
    return if (minute <= 9) {
        if (second <= 9) {
            String.format("0%s:0%s", minute, second)
        } else {
            String.format("0%s:%s", minute, second)
        }
    } else {
        if (second <= 9) {
            String.format("%s:0%s", minute, second)
        } else {
            String.format("%s:%s", minute, second)
        }
    }
}

val Fragment.application: Application
    get() = context!!.applicationContext as Application
