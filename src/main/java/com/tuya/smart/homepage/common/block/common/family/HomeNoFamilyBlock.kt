/*
 * Sends the user to the family page with action "no_family", but only when the family business
 * service exists and reports that its no-family page is not already on top. That check keeps
 * repeated runs from opening the page again. When the UI config says so, other activities are
 * finished first, passing this activity's local class name. The caller's extras go along with the
 * route.
 */
package com.tuya.smart.homepage.common.block.common.family

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.family.api.AbsFamilyBusinessService
import com.tuya.smart.homepage.api.BaseLogicBlock
import com.tuya.smart.homepage.api.log
import com.syteno.stencil.app.AppUiSdkConfig
import com.syteno.stencil.app.Constant

class HomeNoFamilyBlock(private val context: FragmentActivity) :
    BaseLogicBlock(context, "home_no_family") {

    override fun run(extras: Bundle?) {
        log("HomeNoFamilyBlock", "create default family")
        val service = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsFamilyBusinessService>(AbsFamilyBusinessService::class.java.name)
        if (service != null && !service.noFamilyActivityInTop()) {
            if (AppUiSdkConfig.isUseTuyaHome()) {
                Constant.finishOtherActivity(context.localClassName)
            }
            val builder =
                UrlRouter.makeBuilder(context, "familyAction").putExtras(extras)
                    .putString("action", "no_family")
            UrlRouter.execute(builder)
        }
    }
}
