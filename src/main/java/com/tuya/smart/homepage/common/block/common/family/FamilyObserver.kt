/*
 * Turns family-service callbacks into runs of named logic blocks through
 * AbsHomeCommonLogicService, packing the callback arguments into a Bundle. If the service cannot
 * be found, a callback only logs. A family shift also updates the shared HomeFamilyBlock state
 * directly before notifying. The available-families callback stores its lists on that block before
 * it triggers its block.
 */
package com.tuya.smart.homepage.common.block.common.family

import android.os.Bundle

import com.tuya.smart.api.MicroContext
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.log

internal class FamilyObserver(private val block: HomeFamilyBlock) : OnFamilyChangeExObserver2 {

    override fun onCurrentFamilyNameChanged(familyName: String?) {
        log("HomeFamilyBlock", "onCurrentFamilyNameChanged => familyName:$familyName")
        MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)?.apply {
            // The "name" key matches the key given to the CommonStringBlock registered under this
            // block name in HomeFamilyBlock.
            executeBlock("home_family_name_changed", Bundle().apply { putString("name", familyName) })
        }
    }

    override fun onCurrentFamilyRemoved(familyID: Long, familyName: String?, byCurrentUser: Boolean) {
        log("HomeFamilyBlock", "onCurrentFamilyRemoved => familyID:$familyID")
        MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)?.apply {
            executeBlock("home_current_family_removed", Bundle().apply {
                putLong("familyId", familyID)
                putString("familyName", familyName)
                putBoolean("byCurrentUser", byCurrentUser)
            })
        }
    }

    override fun onFamilyShift(fid: Long, fname: String?) {
        log("HomeFamilyBlock", "onFamilyShift => $fid")
        // The new id is stored first, so a later run of HomeFamilyBlock dispatches the shifted
        // family rather than the old one.
        block.familyId = fid
        block.familyUC.shiftFamily(fid)
        block.dispatchDataChange(fid)
        // Reuses the name-changed path, so a shift also publishes the new family's name.
        onCurrentFamilyNameChanged(fname)
    }

    override fun onNotifyAvailableFamiliesChanged(familyList: MutableList<HomeBean>?, currentFamily: HomeBean?) {
        log("HomeFamilyBlock", "onNotifyAvailableFamiliesChanged => currentFamily:$currentFamily")
        // Filled before executeBlock, so whatever handles home_available_family_changed reads the
        // new lists from the block.
        block.homeChangeBean.apply {
            families = familyList
            home = currentFamily
        }

        MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
            ?.executeBlock("home_available_family_changed", null)
    }

    override fun onNotifyNoneFamily(whenFamilyRemove: Boolean) {
        log("HomeFamilyBlock", "onNotifyNoneFamily => whenFamilyRemove：$whenFamilyRemove")
        MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)?.apply {
            executeBlock("home_no_family", Bundle().apply { putBoolean("whenFamilyRemove", whenFamilyRemove) })
        }
    }

    override fun onNotifyNoneFamily() {
    }

}
