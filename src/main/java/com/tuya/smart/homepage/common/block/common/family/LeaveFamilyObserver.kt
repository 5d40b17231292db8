/*
 * Runs the home_leave_family block with no bundle when a family is left. The family id is only
 * logged, so listeners learn of the event but not which family it was.
 */
package com.tuya.smart.homepage.common.block.common.family

import com.tuya.smart.api.MicroContext
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.log

internal object LeaveFamilyObserver : OnLeaveFamilyListener {

    override fun onLeaveFamily(familyId: Long) {
        log("HomeFamilyBlock", "leave family => familyId:$familyId")
        MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
            ?.executeBlock("home_leave_family", null)
    }
}
