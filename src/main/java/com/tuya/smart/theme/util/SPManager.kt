/*
 * Stores integer settings by key in the global preference store and treats a stored 0 as absent.
 */
package com.tuya.smart.theme.util

import android.content.Context

import com.syteno.stencil.utils.PreferencesGlobalUtil
import com.syteno.stencil.utils.SecuritySharePreferencesUtil

object SPManager {
    private fun getNightModeSp(context: Context) : SecuritySharePreferencesUtil {
        return SecuritySharePreferencesUtil(context, "ty_theme_night_mode")
    }

    fun getInt(context: Context, key: String?, defaultCode: Int): Int {
        val currentCode = PreferencesGlobalUtil.getInt(key)
        // A stored 0 cannot be told apart from no value, so it always yields defaultCode instead.
        if (currentCode == 0) {
            return defaultCode
        }
        return currentCode
    }

    fun putInt(context: Context, key: String, code: Int) {
        PreferencesGlobalUtil.set(key, code)
    }
}
