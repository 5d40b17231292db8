package com.tuya.smart.theme.service

import com.tuya.smart.theme.api.AbsThemeService
import com.tuya.smart.theme.api.ThemeCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The theme service (res/raw/bundles_services.json): keeps the callbacks TyThemeInitializer tells
 * of day/night changes, app-wide and per activity class name.
 */
class ThemeService : AbsThemeService() {
    private val callbacks = CopyOnWriteArrayList<ThemeCallback>()
    private val activityCallbacks = ConcurrentHashMap<String, ThemeCallback>()

    override fun registerThemeCallback(callback: ThemeCallback) {
        callbacks.add(callback)
    }

    override fun getThemeCallbacks(): List<ThemeCallback> = callbacks

    override fun getActivityThemeCallbacks(): Map<String, ThemeCallback> = activityCallbacks
}
