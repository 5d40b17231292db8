/*
 * Holds the current family id as an observable home block and wires up family events for its
 * lifetime. onCreate reads the current home id, registers companion blocks for the family events
 * with the common logic service, then attaches the observers that fire them. onDestroy detaches
 * those same three observers. run republishes the stored id, which FamilyObserver updates on each
 * family shift.
 */
package com.tuya.smart.homepage.common.block.common.family

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.api.MicroContext
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.family.api.AbsFamilyBusinessService
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.bean.HomeChangeBean
import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock
import com.tuya.smart.homepage.common.block.common.data.CommonBundleBlock
import com.tuya.smart.homepage.common.block.common.data.CommonIntBlock
import com.tuya.smart.homepage.common.block.common.data.CommonStringBlock
import com.tuya.smart.homepage.device.list.client.api.TuyaDeviceListBizClient

class HomeFamilyBlock(lifecycleOwner: LifecycleOwner) : ObservableBaseLogicBlock<Long>(lifecycleOwner, "home_family") {
    /**
     * Stays 0 until onCreate reads the current home id.
     */
    internal var familyId: Long = 0

    private val familyService by lazy { MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name) }
    private val familyBusinessService by lazy {
        MicroContext.getServiceManager().findServiceByInterface<AbsFamilyBusinessService>(
            AbsFamilyBusinessService::class.java.name
        )
    }

    internal val familyUC by lazy { TuyaDeviceListBizClient.getManager(MicroContext.getApplication()).familyUseCase }

    val homeChangeBean by lazy { HomeChangeBean() }
    /**
     * Lazy yields a single instance, so onDestroy unregisters exactly the object that onCreate
     * registered.
     */
    private val familyObserver by lazy { FamilyObserver(this) }
    private val leaveObserver by lazy { LeaveFamilyObserver }
    private val infoCompleteObserver by lazy { InfoCompleteObserver }

    override fun onCreate(owner: LifecycleOwner) {
        familyId = familyService.currentHomeId

        // The companion blocks are registered before the observers below are attached, so block
        // names exist by the time events arrive.
        MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)?.apply {
            addLogic(HomeAvailableFamilyChangedBlock(this@HomeFamilyBlock, owner))
            // The key is null because the observers execute these two events with a null bundle,
            // and CommonIntBlock yields 0 for a null bundle, so only the event itself matters.
            addLogic(CommonIntBlock(owner, "home_leave_family", null))
            addLogic(CommonIntBlock(owner, "home_family_info_complete", null))
            addLogic(CommonStringBlock(owner, "home_family_name_changed", "name"))
            addLogic(CommonBundleBlock(owner, "home_current_family_removed"))
        }

        familyService.registerFamilyShiftObserver(familyObserver)
        familyBusinessService.registerFamilyCompleteListener(infoCompleteObserver)
        familyBusinessService.registerLeaveFamilyListener(leaveObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        familyService.unRegisterFamilyShiftObserver(familyObserver)
        familyBusinessService.unregisterFamilyCompleteListener(infoCompleteObserver)
        familyBusinessService.unregisterLeaveFamilyListener(leaveObserver)
        // Parent teardown runs only after all listeners are removed.
        super.onDestroy(owner)
    }

    override fun run(bundle: Bundle?) {
        dispatchDataChange(familyId)
    }

}
