package com.tuya.smart.messagepush.phonelib

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import com.tuya.smart.android.common.utils.L

/** Call control for the bracelet's commands: ends the ringing call (the platform allows it from API 28, with ANSWER_PHONE_CALLS). */
class PhoneHelper private constructor() {

    /** True when the call was ended. */
    fun rejectCall(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
            L.e("MessagePush", "rejectCall: no ANSWER_PHONE_CALLS permission")
            return false
        }
        val telecom = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager ?: return false
        return try {
            telecom.endCall()
        } catch (e: Exception) {
            L.e("MessagePush", "rejectCall fail e: ${e.message}")
            false
        }
    }

    companion object {
        private val instance by lazy { PhoneHelper() }

        @JvmStatic
        fun get(): PhoneHelper = instance
    }
}
