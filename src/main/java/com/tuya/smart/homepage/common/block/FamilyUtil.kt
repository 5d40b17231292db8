/*
 * Reports whether the user administers the current home, found through the family service and the
 * home SDK.
 */
package com.tuya.smart.homepage.common.block

import com.tuya.smart.api.MicroContext
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.home.sdk.TuyaHomeSdk

fun isFamilyAdmin(): Boolean {
    val service = MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
        ?: return false
    val homeId = service.currentHomeId
    // A home id of zero yields false without a lookup.
    if (homeId != 0L) {
        return TuyaHomeSdk.getDataInstance().getHomeBean(homeId)?.isAdmin == true
    }
    return false
}
