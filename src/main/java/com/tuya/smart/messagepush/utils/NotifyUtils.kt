/*
 * Finds which message channels this device can supply, and checks and opens notification-listener
 * access. getLocalSupportAppList builds a list of AppPackage type codes from three sources: the
 * telephony hardware feature, installed SMS apps from getMMSPackage, and installed packages that
 * match AppPackage entries. The Order type is always appended at the end. The settings opener
 * first tries the generic listener-settings action and then falls back to an explicit settings
 * component.
 */
package com.tuya.smart.messagepush.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.NotificationManagerCompat

import com.tuya.smart.api.MicroContext
import com.tuya.smart.messagepush.impl.AppPackage

import kotlin.jvm.JvmStatic

object NotifyUtils {
    /**
     * 查询设备支持的消息渠道
     */
    @JvmStatic
    fun getLocalSupportAppList(context: Context): List<Int> {
        // Entries are not deduplicated. A type added by the telephony or SMS check is added again
        // if its AppPackage package name is also installed. If packageManager is null, an empty
        // list is returned even when PHONE was already added.
        val supportList = mutableListOf<Int>()
        try {
            // 查询电话服务
            if (context.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) == true) {
                supportList.add(AppPackage.PHONE.type)
            }

            // 已安装应用
            val installedPackages = context.packageManager?.getInstalledPackages(0) ?: return emptyList()

            // 查询短信服务
            val installPackage = installedPackages.map { it.packageName.orEmpty() }.toList()
            // The break adds MMS at most once, even when several of the listed SMS apps are
            // installed.
            val iterator = getMMSPackage().iterator()
            while (iterator.hasNext()) {
                val mms = iterator.next()
                if (installPackage.contains(mms)) {
                    supportList.add(AppPackage.MMS.type)
                    break
                }
            }

            // 查询已存在的包
            AppPackage.values().forEach {
                if (installPackage.contains(it.packageName)) {
                    supportList.add(it.type)
                }
            }

            // Added unconditionally, so a successful call never returns an empty list.
            supportList.add(AppPackage.Order.type)

            return supportList
        } catch (e: PackageManager.NameNotFoundException) {
            // Returns whatever was collected before the exception was thrown.
            return supportList
        }

    }

    /**
     * 是否可以[读取设备通知]
     */
    @JvmStatic
    fun isNotificationListenerEnabled() =
        NotificationManagerCompat.getEnabledListenerPackages(MicroContext.getApplication())
            .contains(MicroContext.getApplication().packageName)

    /**
     * 打开通知权限设置
     */
    @JvmStatic
    fun openNotificationSettingPage(context: Activity, requestCode: Int): Boolean {
        // Returns true as soon as the generic settings action launches. Any exception, such as no
        // matching activity, falls through to the explicit component.
        return try {
            context.startActivityForResult(
                Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"),
                requestCode
            )
            true
        } catch (e: Exception) {
            // The fallback targets the settings app's notification-access screen and passes the
            // fragment name as an extra. The method returns false only if both launches throw.
            try {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val cn = ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$NotificationAccessSettingsActivity"
                )
                intent.component = cn
                intent.putExtra(
                    ":settings:show_fragment",
                    "NotificationAccessSettings"
                )
                context.startActivityForResult(intent, requestCode)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * 获取消息专用包名称
     */
    fun getMMSPackage(): ArrayList<String> {
        // Builds a new list on each call, so callers can change it without affecting later calls.
        return arrayListOf(
            "com.android.mms",
            "com.oneplus.mms",
            "com.samsung.android.messaging",
            "com.android.mms.service"
        )
    }

}
