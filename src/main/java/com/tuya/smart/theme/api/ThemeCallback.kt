package com.tuya.smart.theme.api

import android.app.Activity

/**
 * Told when the app's day/night mode changes, and before an activity's views are built in it.
 */
interface ThemeCallback {
    fun onUiModeChanged(isDark: Boolean)

    fun beforeViewUpdated(activity: Activity, isDark: Boolean) {
    }
}
