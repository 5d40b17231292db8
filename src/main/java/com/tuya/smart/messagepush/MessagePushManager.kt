/*
 * A singleton that starts and stops the push service by forwarding both calls to one
 * MessagePushImpl, which is created on first use.
 */
package com.tuya.smart.messagepush

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.tuya.smart.messagepush.impl.MessagePushImpl

object MessagePushManager : IMessagePushManager {

    private val messagePushImpl: MessagePushImpl by lazy { MessagePushImpl() }
    /**
     * Requires API level 18 or higher, so callers must check the version before calling.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    override fun startService(context: Context) {
        messagePushImpl.startService(context)
    }

    override fun stopService(context: Context) {
        messagePushImpl.stopService(context)
    }

}
