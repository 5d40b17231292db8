package com.tuya.smart.theme

import com.tuya.smart.theme.config.ThemeConfig

/**
 * Loads the size config (tyTheme/size_config.json) off the main thread at theme init.
 */
class ThemeInitTask(private val sizeConfig: String?) : Runnable {
    override fun run() {
        ThemeConfig.loadSizeConfig(sizeConfig)
    }
}
