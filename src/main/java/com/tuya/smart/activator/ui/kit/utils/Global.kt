/*
 * Shared helpers that branch on elapsed time and read strings and the package name through the
 * SDK's Application.
 */
package com.tuya.smart.activator.ui.kit.utils

import androidx.annotation.StringRes
import com.tuya.smart.activator.ui.kit.extension.res2String
import com.tuya.smart.sdk.TuyaSdk

/**
 * Runs timeoutAction only when strictly more than timeout milliseconds have passed since
 * startTime, so an equal elapsed time counts as not timed out.
 */
inline fun checkTime(
    startTime: Long,
    timeout: Long,
    noTimeoutAction: () -> Unit,
    timeoutAction: () -> Unit,
) {
    if (System.currentTimeMillis() - startTime > timeout) {
        timeoutAction.invoke()
    } else {
        noTimeoutAction.invoke()
    }
}

fun getString(@StringRes resId: Int): String {
    return resId.res2String(TuyaSdk.getApplication())
}

/** The app's package name. */
fun getPackageName(): String {
    return TuyaSdk.getApplication().packageName
}
