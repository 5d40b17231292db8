/*
 * Signals that a family's info was completed by running the home_family_info_complete block with
 * no bundle. Apart from the logged name, the family id, coordinates, place name and rooms are all
 * dropped.
 */
package com.tuya.smart.homepage.common.block.common.family

import com.tuya.smart.api.MicroContext
import com.tuya.smart.family.api.listener.OnFamilyCompleteListener
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.log

internal object InfoCompleteObserver : OnFamilyCompleteListener {

    override fun onFamilyUpdated(
        familyId: Long,
        familyName: String?,
        latitude: Double,
        longitude: Double,
        geoName: String?,
        roomList: List<String>?
    ) {
        log("HomeFamilyBlock", "family info complete => $familyName")
        MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
            ?.executeBlock("home_family_info_complete", null)
    }
}
