/*
 * Queue popup for the device discovery response view. Its callback watches the discovery activity
 * class named in the constructor. When canShow is true, it pops the response view only if the
 * hosting fragment is a visible container.
 */
package com.tuya.smart.homepage.popview

import androidx.fragment.app.Fragment
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.VisibleContainer

internal class ScanResponsePopupView(fragment: Fragment, private val canShow: Boolean) :
        ActivityPopupView(fragment, "com.tuya.smart.activator.auto.ui.discover.activity.TyDeviceDiscoverActivity", canShow) {
    /**
     * Returns true only when a callback exists and the response view was shown.
     */
    override fun isCanShow(): Boolean {
        activity.get()?.let {
            if (!canShow) {
                // Another popup is in the way: start an automatic scan instead of showing the response view
                MicroContext
                        .findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
                        ?.executeBlock("start_auto_scan", null)
                L.d("SceneRecommend", "start scan")
                return false
            }

            // Stays false when the fragment is gone or not visible. The queue is then told nothing
            // showed, even though a callback exists.
            var shown = false
            callback?.apply {
                fragment.get()?.let { f ->
                    if (f is VisibleContainer && f.isContainerVisible()) {
                        // The callback is registered before the view pops, so the callback sees
                        // the discovery activity being created and reports show.
                        it.application.registerActivityLifecycleCallbacks(this)
                        TuyaDeviceActivatorManager.getDiscoverManager().popResponseView(it)
                        L.d("SceneRecommend", "show response view")
                        shown = true
                    }
                }
            } ?: return false

            return shown
        }
        return false
    }

}
