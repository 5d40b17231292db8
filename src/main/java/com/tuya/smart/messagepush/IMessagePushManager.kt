package com.tuya.smart.messagepush

import android.content.Context

/** Starts and stops the pushing of the phone's calls, messages, music and volume to the bracelets. */
interface IMessagePushManager {
    fun startService(context: Context)

    fun stopService(context: Context)
}
