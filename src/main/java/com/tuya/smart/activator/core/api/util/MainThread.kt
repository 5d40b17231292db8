/*
 * Runs an action on the Android main thread, at once when already there, otherwise posted to a
 * shared main-looper Handler.
 */
package com.tuya.smart.activator.core.api.util

import android.os.Handler
import android.os.Looper

private val mHandler : Handler by lazy {
    Handler(Looper.getMainLooper())
}

fun runOnUiThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action.invoke()
    } else {
        // A posted action runs later, so the caller returns before it finishes.
        mHandler.post {
            action.invoke()
        }
    }
}
