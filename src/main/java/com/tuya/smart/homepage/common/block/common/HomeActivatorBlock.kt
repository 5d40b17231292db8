/*
 * Connects device activation and panel-control events to the home page's logic service. On create
 * it registers a listener with the activator manager and on destroy clears it. Added devices or
 * room updates go to the device service and then trigger an "update_cache" run of the "home_data"
 * block. An open-panel callback is posted to the main thread after 400 ms. Event-bus control
 * events and that callback both run the "DevControlPanelEventModel" block with the gateway id
 * under "_gwId_", while run opens that device's panel through the panel caller service.
 */
package com.tuya.smart.homepage.common.block.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.activator.config.api.ITuyaDeviceActiveListener
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.commonbiz.api.AbsDeviceService
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.common.block.base.BaseEventBusLogicBlock
import com.tuya.smart.panel.custom.service.api.AbsCustomPanelService
import com.tuya.smart.panelcaller.api.AbsPanelCallerService
import com.syteno.stencil.event.type.DevControlPanelEventModel

class HomeActivatorBlock(private val activity: FragmentActivity) :
    BaseEventBusLogicBlock(activity, "DevControlPanelEventModel") {
    /**
     * Resolved on first use in run. If the custom panel service exists, its first-device-click
     * handler is inserted before the panel caller service is returned.
     */
    private val panelCallerService: AbsPanelCallerService by lazy {
        val service = MicroContext.findServiceByInterface<AbsPanelCallerService>(AbsPanelCallerService::class.java.name)
        MicroContext.findServiceByInterface<AbsCustomPanelService>(AbsCustomPanelService::class.java.name)?.let {
            service.insertFirstClickDeal(true, it.generateFirstDeviceClickDeal())
        }
        service
    }

    /**
     * Bound to the main looper, so delayed panel opens run on the UI thread.
     */
    internal val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val activatorListener by lazy {
        object : ITuyaDeviceActiveListener {
            override fun onDevicesAdd(devIds: MutableList<String>?) {
                log("HomeActivatorBlock", "onDevicesAdd")
                MicroContext.findServiceByInterface<AbsDeviceService>(AbsDeviceService::class.java.name)
                    ?.onDevicesAdd(devIds, false)
                updateCache()
            }

            override fun onOpenDevicePanel(deviceId: String?) {
                // The panel opens 400 ms later with no extra bundle.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        handleConfigEvent(deviceId, null)
                    }
                }, 400)
            }

            override fun onRoomDataUpdate() {
                log("HomeActivatorBlock", "onRoomDataUpdate")
                MicroContext.findServiceByInterface<AbsDeviceService>(AbsDeviceService::class.java.name)
                    ?.onDevicesAdd(ArrayList(), true)
                updateCache()
            }
        }
    }

    internal fun handleConfigEvent(gwId: String?, bundle: Bundle?) {
        L.d("DeviceControlBlock", "receive control event => $gwId")
        val service: AbsHomeCommonLogicService? =
            MicroContext.findServiceByInterface(AbsHomeCommonLogicService::class.java.name)
        val data = Bundle().apply {
            putString("_gwId_", gwId)
            // Extra entries are copied after "_gwId_", so a bundle that has its own "_gwId_"
            // overrides gwId.
            bundle?.let { putAll(it) }
        }
        service?.executeBlock("DevControlPanelEventModel", data)
    }

    internal fun updateCache() {
        val service: AbsHomeCommonLogicService? =
            MicroContext.findServiceByInterface(AbsHomeCommonLogicService::class.java.name)
        val data = Bundle().apply {
            putString("action", "update_cache")
        }

        service?.executeBlock("home_data", data)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Paired with setListener(null) in onDestroy, so callbacks stop once the block is
        // destroyed.
        TuyaDeviceActivatorManager.setListener(activatorListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        TuyaDeviceActivatorManager.setListener(null)
    }

    /**
     * Event-bus callback that forwards the event's gateway id and extra info.
     */
    fun onEventMainThread(event: DevControlPanelEventModel) {
        handleConfigEvent(event.gwId, event.extraInfo)
    }

    override fun run(parms: Bundle?) {
        L.d("DeviceControlBlock", "open panel")
        // The gateway id is read from "_gwId_", and null parms pass a null id and no bundle.
        panelCallerService.goPanelWithCheckAndTip(activity, parms?.getString("_gwId_"), parms)
    }
}
