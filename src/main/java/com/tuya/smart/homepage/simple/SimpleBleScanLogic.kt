/*
 * Watches the shared "start_auto_scan" data of the common logic service for a fragment. On each
 * change while that fragment is resumed and visible, it calls the given DeviceReady. The secondary
 * constructor supplies a DeviceReady that pops the activator response view when the fragment is a
 * visible container.
 */
package com.tuya.smart.homepage.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager
import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.VisibleContainer

class SimpleBleScanLogic(internal val fragment: Fragment, internal val deviceReady: DeviceReady) {

    private val callback by lazy {
        object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // The changed value itself is ignored; only the fragment's state decides whether
                // DeviceReady runs.
                if (fragment.isResumed && fragment.isVisible) {
                    deviceReady.onDeviceReady()
                }
            }
        }
    }

    constructor(fragment: Fragment) : this(fragment,
            object : DeviceReady {
                override fun onDeviceReady() {
                    if (fragment is VisibleContainer && (fragment as VisibleContainer).isContainerVisible) {
                        TuyaDeviceActivatorManager.getDiscoverManager().popResponseView(fragment.activity)
                    }
                }
            })

    /**
     * Does nothing when no common logic service is found; the fragment is passed along with the
     * lazily created observer.
     */
    fun addListener() {
        val absHomeCommonLogicService = MicroContext.findServiceByInterface(AbsHomeCommonLogicService::class.java.name) as AbsHomeCommonLogicService?
        absHomeCommonLogicService?.addDataObserver(
                "start_auto_scan", callback, fragment
        )
    }
}
