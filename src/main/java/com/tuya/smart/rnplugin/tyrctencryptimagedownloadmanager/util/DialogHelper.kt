/*
 * Shows a storage-permission dialog over the current React activity and can open the app's system
 * details settings page. showPermissionDialog fills a resource string with the launcher app's name
 * and shows it with DialogUtil. The dialog's click listener passes the button value to
 * openAppSetting, which acts only when that value is 1.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.api.MicroContext
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.R
import com.tuya.smart.utils.CommonUtil
import com.tuya.smart.utils.DialogUtil

class DialogHelper constructor(private val reactContext: ReactApplicationContext) {

    private fun openAppSetting(i: Int) {
        if (i == 1) {
            // Nothing happens if no activity is attached to the React context at this moment.
            reactContext.currentActivity?.let {
                val localintent = Intent()
                localintent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri = Uri.fromParts("package", it.packageName, null)
                localintent.data = uri
                it.startActivity(localintent)
            }

        }
    }

    fun showPermissionDialog() {
        val string = CommonUtil.formatString(MicroContext.getApplication().resources.getString(R.string.pps_open_storage), MicroContext.getLauncherApplicationAgent().appName)
        reactContext.currentActivity?.let {
            DialogUtil.simpleSmartDialog(it,string, DialogInterface.OnClickListener { _, which -> openAppSetting(which) })
        }
    }
}
