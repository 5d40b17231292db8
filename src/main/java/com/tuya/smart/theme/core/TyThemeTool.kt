/*
 * Builds the theme config path inside the app's private files directory,
 * <filesDir>/tyTheme/ui_theme_config.json, joined with the platform separator.
 */
package com.tuya.smart.theme.core

import android.content.Context

import java.io.File

internal object TyThemeTool {
    const val CONFIG_PARENT_DIR = "tyTheme"
    const val CONFIG_FILE_NAME = "ui_theme_config.json"

    fun getThemeConfigPath(context: Context): String {
        return context.filesDir.absolutePath + File.separator + CONFIG_PARENT_DIR + File.separator + CONFIG_FILE_NAME
    }
}
