/*
 * Opens the panel of a newly created device group after a one-second delay. onEvent stores the
 * group id and reschedules a runnable on the main looper, so several events within that second
 * collapse into one panel opening for the last group id. onDestroy drops a pending run and onPause
 * cancels the panel caller. run does nothing, because all the work starts from events.
 */
package com.tuya.smart.homepage.common.block.inner

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.common.block.base.BaseEventBusLogicBlock
import com.tuya.smart.homepage.common.block.isFamilyAdmin
import com.tuya.smart.api.MicroContext
import com.tuya.smart.panel.custom.service.api.AbsCustomPanelService
import com.tuya.smart.panelcaller.api.AbsPanelCallerService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.syteno.stencil.event.type.GroupDeviceJumpEventModel

class DeviceGroupBlock(private val activity: Activity, lifecycleOwner: LifecycleOwner) :
    BaseEventBusLogicBlock(lifecycleOwner, "device_group_created") {

    private var gid: Long = 0

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Lazy, so the first-click handler from the custom panel service is inserted only once, on
     * first access; onPause may be that first access.
     */
    private val panelCallerService: AbsPanelCallerService? by lazy {
        val service =
            MicroContext.findServiceByInterface(AbsPanelCallerService::class.java.name) as AbsPanelCallerService?
        if (service != null) {
            val customPanelService =
                MicroContext.findServiceByInterface<AbsCustomPanelService>(AbsCustomPanelService::class.java.name)
            if (customPanelService != null) {
                service.insertFirstClickDeal(true, customPanelService.generateFirstDeviceClickDeal())
            }
        }
        service
    }

    private val runner: Runnable = Runnable {
        // No panel opens when the SDK holds no group bean for gid or when the panel caller service
        // is missing.
        val groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(gid)
        if (groupBean != null && panelCallerService != null) {
            panelCallerService?.goPanel(activity, groupBean, isFamilyAdmin())
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        handler.removeCallbacks(runner)
    }

    fun onEvent(event: GroupDeviceJumpEventModel) {
        log("DeviceGroupBlock", "receive group created event")
        gid = event.groupId

        handler.removeCallbacks(runner)
        handler.postDelayed(runner, 1000)
    }

    override fun onPause(owner: LifecycleOwner) {
        panelCallerService?.cancel()
    }

    override fun run(extras: Bundle?) {}
}
