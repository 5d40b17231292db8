package com.tuya.smart.messagepush.impl

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.messagepush.listener.ResultListener
import com.tuya.smart.messagepush.service.IService
import com.tuya.smart.messagepush.utils.NotifyMessageUtils

/**
 * The phone's notifications: the system binds this listener service (declared in the manifest,
 * once the user grants notification access) and hands it each posted notification, whose text
 * goes to the result listener with the kind of the app that posted it. The system's instance and
 * the one the push manager starts share the listener.
 */
class NotificationService : NotificationListenerService(), IService {

    override fun setResultListener(resultListener: ResultListener?) {
        listener = resultListener
    }

    override fun startService(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                NotificationListenerService.requestRebind(ComponentName(context, NotificationService::class.java))
            } catch (e: Exception) {
                L.e("MessagePush", "NotificationService rebind fail e: ${e.message}")
            }
        }
    }

    override fun stopService(context: Context) {
        listener = null
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        if (sbn != null) notificationPosted(sbn)
    }

    companion object {
        @Volatile
        private var listener: ResultListener? = null

        /** System packages' notifications (settings, the call screen, downloads...) are not passed on. */
        @JvmStatic
        fun notificationPosted(sbn: StatusBarNotification) {
            val resultListener = listener ?: return
            val packageName = sbn.packageName ?: return
            if (SystemPackage.containsKey(packageName)) return
            val content = NotifyMessageUtils.parseContent(sbn)
            val appPackage = when (content.second) {
                NotifyType.MUSIC -> AppPackage.Music
                NotifyType.VOLUME -> AppPackage.Volume
                else -> AppPackage.of(packageName)
            }
            resultListener.onResult(content.first ?: "", appPackage, "")
        }
    }
}
