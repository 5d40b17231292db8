/*
 * Maps four menu view ids to enum constants that read and write a "guide shown" boolean in
 * preferences under a key supplied by the caller. Helper picks a constant by a target view's id
 * through getById and uses it as both provider and saver. Every constant shares the same provide
 * and save code; only viewId differs.
 */
package com.tuya.smart.homepage.mask

import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.home.api.R

/**
 * Wraps up a view id and its corresponding [IGuideShownProvider] and [IGuideShownSaver].
 * @see [IGuideShownProvider] of a View.
 */
enum class GuideShownProviderAndSaver(private val viewId: Int) : IGuideShownProvider, IGuideShownSaver {

    IPCGuideShownProviderAndSaverCompat(R.id.iv_menu_ipc),
    SceneGuideShownProviderAndSaverCompat(R.id.iv_menu_second),
    SecurityGuideShownProviderAndSaver(R.id.iv_menu_security),
    EnergyManagementShownProviderAndSaverCompat(R.id.iv_menu_energy);

    override fun provide(key: String) =
            PreferencesUtil.getBoolean(key).apply {
                L.d(TAG, "provider with key:$key, hasShown -> $this")
            }

    override fun save(key: String, hasShown: Boolean) {
        L.d(name, "save with key:$key, hasShown: $hasShown")
        PreferencesUtil.set(key, hasShown)
    }

    companion object {

        private val TAG = GuideShownProviderAndSaver::class.java.simpleName

        /**
         * Get by id.
         */
        fun getById(viewId: Int): GuideShownProviderAndSaver? {
            // Linear search over the constants; an id that matches none yields null.
            return values().find { it.viewId == viewId }
        }
    }
}
