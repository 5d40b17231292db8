/*
 * Keeps the app's day or night choice in preferences, applies it to AppCompat and to the
 * application's Resources configuration, and tells ThemeConfig which theme to use. globalConfig
 * caches the last known system uiMode, so the follow-system check reads it in preference to the
 * application configuration, which this object overwrites. onConfigurationChanged either detects a
 * system night change in follow-system mode or forces the stored mode back onto each incoming
 * configuration.
 */
package com.tuya.smart.theme.util

import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.config.ThemeConfig

object NightModeUtil {

    private const val SP_KEY_TY_THEME_CURRENT_MODE = "ty_theme_current_mode"

    // Stored app modes: 1 = night, 2 = day, 3 = follow system
    val appNightMode: Int
        get() = SPManager.getInt(MicroContext.getApplication(), SP_KEY_TY_THEME_CURRENT_MODE,
            2
        )

    /**
     * A missing or zero stored value reads as 2, so a fresh install counts as day mode.
     */
    fun isAppNightNoMode(): Boolean {
        return appNightMode == 2
    }

    fun isAppNightYesMode(): Boolean {
        return appNightMode == 1
    }

    fun isAppFollowSystemMode(): Boolean {
        return appNightMode == 3
    }

    fun isSystemNightYesMode(): Boolean {
        // 跟随系统的情况，获取Config的uiMode，不能去拿系统的
        if (globalConfig != null) {
            // Masking with UI_MODE_NIGHT_MASK isolates the night bits from the UI type bits that
            // share uiMode.
            return globalConfig!!.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
        val config: Configuration = MicroContext.getApplication().resources.configuration
        return config.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun setAppNightMode(mode: Int) {
        // Mode 3 passes the current system day state to setTheme, mode 1 passes false, and any
        // other value, including 2, passes true with MODE_NIGHT_NO.
        var nightMode = AppCompatDelegate.MODE_NIGHT_NO
        when (mode) {
            3 -> {
                nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                ThemeConfig.setTheme(!isSystemNightYesMode())
            }
            1 -> {
                nightMode = AppCompatDelegate.MODE_NIGHT_YES
                ThemeConfig.setTheme(false)
            }
            else -> ThemeConfig.setTheme(true)
        }

        AppCompatDelegate.setDefaultNightMode(nightMode)
        // -1 is MODE_NIGHT_FOLLOW_SYSTEM, so in that case the resources get the cached or current
        // system night state, and otherwise they get the forced value.
        if (nightMode == -1) {
            updateNightMode(isSystemNightYesMode())
        } else {
            updateNightMode(AppCompatDelegate.MODE_NIGHT_YES == nightMode)
        }

        // The mode is saved only after the theme and resources have been updated.
        SPManager.putInt(MicroContext.getApplication(), SP_KEY_TY_THEME_CURRENT_MODE,
            mode
        )
    }

    fun updateNightMode(on: Boolean) {
        //setDefaultNightMode之后resource不会主动更改
        val res = MicroContext.getApplication().resources
        val metrics = res.displayMetrics
        val configuration = MicroContext.getApplication()
            .resources.configuration
        // Clears the night bits and then sets YES or NO, leaving the other uiMode bits, such as
        // the UI type, unchanged.
        configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
                or if (on) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO)
        // Pushes the edited configuration back so resource lookups pick the night or non-night
        // qualifiers straight away.
        MicroContext.getApplication().resources.updateConfiguration(configuration, metrics)
    }

    /**
     * Copy of the last system uiMode seen, filled by initialGlobalConf and updated in
     * onConfigurationChanged.
     */
    private var globalConfig: Configuration? = null
    fun initialGlobalConf() {
        if (globalConfig == null) {
            globalConfig = Configuration()
        }
        if (globalConfig != null) {
            val config: Configuration = MicroContext.getApplication().resources.configuration
            globalConfig!!.uiMode = config.uiMode
        }
    }

    // true -- config与sysConfig不同，false -- 相同
    fun onConfigurationChanged(newConfig: Configuration): Boolean {
        if (isAppFollowSystemMode()) {
            // Any uiMode difference counts, not only the night bits, so a change in UI type alone
            // also returns true and refreshes the cache.
            val mode =
                newConfig.uiMode != (if (globalConfig != null) globalConfig!!.uiMode else MicroContext
                    .getApplication().resources.configuration.uiMode
                        )
            if (mode) {
                if (globalConfig == null) {
                    globalConfig = Configuration()
                }
                if (globalConfig != null) {
                    globalConfig!!.uiMode = newConfig.uiMode
                }
            }
            return mode
        }
        // Force the app's own night setting onto the incoming configuration
        val targetMask = if (isAppNightYesMode()) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        // Example: with the app set to 1 and the system sending NIGHT_NO, the masked values
        // differ, so newConfig is rewritten to NIGHT_YES and applied, and the call still returns
        // false.
        if (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK == targetMask) {
            return false
        }
        newConfig.uiMode =
            newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or if (!isAppNightYesMode()) Configuration.UI_MODE_NIGHT_NO else Configuration.UI_MODE_NIGHT_YES
        MicroContext.getApplication().resources.updateConfiguration(newConfig, null)
        // Here the cache stores the overridden uiMode, not the value the system sent.
        if (globalConfig == null) {
            globalConfig = Configuration()
        }
        if (globalConfig != null) {
            globalConfig!!.uiMode = newConfig.uiMode
        }

        return false
    }
}
