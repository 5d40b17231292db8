package com.tuya.smart.messagepush.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Telephony
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.messagepush.listener.ResultListener
import com.tuya.smart.messagepush.service.IService
import com.tuya.smart.messagepush.utils.PermissionsUtils
import com.tuya.smart.messagepush.utils.PhoneUtils

/**
 * Incoming SMS (only when the app asks for RECEIVE_SMS): each message's text goes to the result
 * listener as MMS, with its sender's name from the phone book, or the number.
 */
class MessageSmsService : IService {
    private var resultListener: ResultListener? = null
    private var registered = false

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: return
            if (messages.isEmpty()) return
            val body = messages.filterNotNull().joinToString("") { it.messageBody ?: "" }
            val sender = messages[0]?.originatingAddress
            resultListener?.onResult(body, AppPackage.MMS, PhoneUtils.getPhoneName(sender) ?: "")
        }
    }

    override fun setResultListener(resultListener: ResultListener?) {
        this.resultListener = resultListener
    }

    override fun startService(context: Context) {
        if (registered || !PermissionsUtils.isPermissionSMS()) return
        try {
            context.registerReceiver(smsReceiver, IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION))
            registered = true
        } catch (e: Exception) {
            L.e("MessagePush", "MessageSmsService fail e: ${e.message}")
        }
    }

    override fun stopService(context: Context) {
        if (registered) {
            registered = false
            context.unregisterReceiver(smsReceiver)
        }
    }
}
