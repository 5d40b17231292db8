/*
 * Handles a click on a home-page item identified by the "id" extra. The id is mapped to its
 * original SDK object. A group or a device is passed to observers, opened in its panel and
 * recorded with a statistics event; groups are opened with the current user's admin flag. Any
 * other result leaves the panel alone and may trigger a cache refresh of the "home_data" block.
 */
package com.tuya.smart.homepage.common.block.inner

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.api.MicroContext
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.panel.custom.service.api.AbsCustomPanelService
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager
import com.tuya.smart.homepage.utils.StatUtil
import com.tuya.smart.panelcaller.api.AbsPanelCallerService
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

class HomeDeviceClickBlock(
    private val activity: Activity,
    lifecycleOwner: LifecycleOwner,
) : ObservableBaseLogicBlock<Any>(lifecycleOwner, "home_device_click") {

    private var countFix = 0

    /**
     * The lookup result is non-null-asserted, so the panel caller service must be registered
     * before the first group or device click; the first-click handler is inserted on that first
     * access.
     */
    private val panelCallerService: AbsPanelCallerService by lazy {
        val service =
            MicroContext.findServiceByInterface<AbsPanelCallerService>(AbsPanelCallerService::class.java.name)!!
        val customPanelService =
            MicroContext.findServiceByInterface<AbsCustomPanelService?>(AbsCustomPanelService::class.java.name)
        if (customPanelService != null) {
            service.insertFirstClickDeal(true, customPanelService.generateFirstDeviceClickDeal())
        }
        service
    }

    private val familyService: AbsFamilyService? by lazy {
        MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
    }

    private fun isAdmin(): Boolean {
        val familyService = familyService
        // A missing family service or a home id of 0 returns false without an SDK lookup; a home
        // that is not in the SDK cache also returns false.
        val homeId: Long = familyService?.currentHomeId ?: 0
        if (homeId == 0L) {
            return false
        }
        val homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId)
        return homeBean?.isAdmin == true
    }

    override fun run(extras: Bundle?) {
        // A click without an "id" string is ignored.
        val id = extras?.getString("id") ?: return
        log("HomeDeviceClickBlock", "handle item click:$id")

        val data = FamilyHomeDataManager.getInstance().getOriginalDataByUIId(id)

        if (data is GroupBean) {

            dispatchDataChange(data)

            panelCallerService.goPanel(activity, data, isAdmin())

        } else if (data is DeviceBean) {

            dispatchDataChange(data)

            panelCallerService.goPanel(activity, data)

        } else {
            // Unknown item: ask the data block to refresh its cache, throttled to every third miss
            if (countFix % 3 == 0) {
                val service = MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(
                    AbsHomeCommonLogicService::class.java.name
                )
                if (service != null) {
                    val extras = Bundle()
                    extras.putString("action", "update_cache")
                    service.executeBlock("home_data", extras)
                }
            }
            // The counter goes up after the check, so misses 1, 4, 7 and so on send the refresh;
            // it is never reset.
            countFix++
            return
        }
        // Reached only for a group or a device, because the unknown-item branch returns first.
        StatUtil.setStatEvent("4f3nbUVR1c9H3ofCcpRen")
    }
}
