/*
 * Reads the app's own package and manifest data through PackageManager to get the version name,
 * the version code and a region meta-data value. Each lookup falls back to a fixed default instead
 * of throwing.
 */
package com.tuya.smart.crashcaught.report.util

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

object AppVersionInfo {
    /**
     * Returns "1.0.0" both when the package lookup throws and when the stored name is null or
     * empty, so the result is never null.
     */
    fun getVersionName(context: Context): String? {
        var versionName: String? = null
        try {
            val packInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packInfo.versionName
            if (TextUtils.isEmpty(versionName)) {
                versionName = "1.0.0"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            versionName = "1.0.0"
        }

        return versionName
    }

    /**
     * A result of 0 means the package lookup failed.
     */
    fun getVersionCode(context: Context): Int {
        var versionCode = 0
        try {
            // ---get the package info---
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            versionCode = pi.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return versionCode
    }

    /**
     * Only a string under the "region" meta-data key counts. Missing meta-data, a missing key or a
     * failed lookup all give an empty string.
     */
    fun getRegion(context: Context): String {
        try {
            val applicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaData = applicationInfo.metaData
            if (metaData != null) {
                val region = applicationInfo.metaData.getString("region")
                if (region != null) {
                    return region
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }

        return ""
    }
}
