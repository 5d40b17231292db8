/*
 * Package names of system and utility apps, with containsKey checking exact membership.
 */
package com.tuya.smart.messagepush.impl

enum class SystemPackage(var packageName: String) {
    OrderSetting("com.android.settings"),
    OrderPhone("com.android.incallui"),
    OrderBrowser("com.android.browser"),
    OrderClash("com.github.kr328.clash"),
    OrderDownLoads("com.android.providers.downloads"),
    OrderAndroid("android");

    companion object {
          fun containsKey(packageName: String): Boolean {
            for (appPackage in values()) {
                if (appPackage.packageName == packageName) {
                    return true
                }
            }
            return false
        }
    }
}
