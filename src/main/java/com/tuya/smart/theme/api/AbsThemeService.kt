package com.tuya.smart.theme.api

import com.tuya.smart.api.service.MicroService

/**
 * The theme service: keeps the theme callbacks, app-wide and per activity class name.
 */
abstract class AbsThemeService : MicroService() {
    abstract fun registerThemeCallback(callback: ThemeCallback)

    abstract fun getThemeCallbacks(): List<ThemeCallback>

    abstract fun getActivityThemeCallbacks(): Map<String, ThemeCallback>
}
