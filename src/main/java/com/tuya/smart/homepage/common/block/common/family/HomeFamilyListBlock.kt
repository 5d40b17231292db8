/*
 * Works out two home-page flags from family data and sends them out through the common logic
 * service. onCreate registers two boolean blocks under the same block names and keys that
 * notifyShowFunc and notifyShowDashboard later execute with, so those names and keys must stay in
 * step. run builds a composite request from the available-family list and the extra-info map,
 * attaches a success callback and hands the request to the IO executor. On success the callback
 * derives both flags from the composed bean, sends them and removes this block from auto-start.
 * The runnable given to the family-list request instead sets the function-manager flag from
 * whether the current home is the default one.
 */
package com.tuya.smart.homepage.common.block.common.family

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.api.MicroContext
import com.tuya.smart.asynclib.schedulers.ThreadEnv
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean
import com.tuya.smart.family.api.AbsFamilyBusinessService
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.BaseLogicBlock
import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.common.block.common.data.CommonBooleanBlock
import com.tuya.smart.homepage.model.family.AvailableFamilyListRequest
import com.tuya.smart.homepage.model.family.ComposeMissionSuccessCallback
import com.tuya.smart.homepage.model.family.FamilyComposeRequest
import com.tuya.smart.homepage.model.family.FamilyExtraInfoMapRequest
import com.tuya.smart.homepage.model.family.bean.HomeComplexBean
import com.tuya.smart.homepage.utils.FamilyHomeUtils

import java.util.concurrent.CountDownLatch

class HomeFamilyListBlock(private val context: Context, lifecycleOwner: LifecycleOwner) :
    BaseLogicBlock(lifecycleOwner, "home_family_list") {

    /**
     * Sends the dashboard flag to the "home_dashboard_changed" block under the key
     * "show_dashboard"; if the common logic service is not found, nothing is sent.
     */
    private fun notifyShowDashboard(showDashboard: Boolean) {
        val service =
            MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
        if (service != null) {
            val extras = Bundle()
            extras.putBoolean("show_dashboard", showDashboard)
            service.executeBlock("home_dashboard_changed", extras)
        }
    }

    /**
     * Works the same way for the function-manager flag, using the key "show_func_manager" on
     * "home_family_state_changed".
     */
    private fun notifyShowFunc(showFuncManager: Boolean) {
        val service =
            MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
        if (service != null) {
            val extras = Bundle()
            extras.putBoolean("show_func_manager", showFuncManager)
            service.executeBlock("home_family_state_changed", extras)
        }
    }

    private fun removeFromAutoStart() {
        val service =
            MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
        // Passes "home_family_list", the same name this block gives its base class.
        service?.removeAutoStart("home_family_list")
    }

    override fun onCreate(owner: LifecycleOwner) {
        val service =
            MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
        if (service != null) {
            service.addLogic(CommonBooleanBlock(owner, "home_family_state_changed", "show_func_manager"))
            service.addLogic(CommonBooleanBlock(owner, "home_dashboard_changed", "show_dashboard"))
        }
    }

    override fun run(extras: Bundle?) {
        // The latch is created with a count of 2, which matches the two requests added to the
        // builder.
        val request = FamilyComposeRequest.Builder(CountDownLatch(2))
            .add(AvailableFamilyListRequest(Runnable {
                val familyService = MicroContext.findServiceByInterface<AbsFamilyService>(
                    AbsFamilyService::class.java.name
                )
                if (familyService != null) {
                    val service = MicroContext.findServiceByInterface<AbsFamilyBusinessService>(
                        AbsFamilyBusinessService::class.java.name
                    )
                    val logic = service?.obtainDefaultFamilyLogic(context)
                    // Stays false when the family business service or its default-family logic is
                    // missing, and in that case notifyShowFunc sends true.
                    var defaultHome = false
                    if (service != null && logic != null) {
                        defaultHome = logic.isDefaultHome(familyService.currentHomeId, familyService.currentHomeName)
                    }
                    log("HomeFamilyListBlock", "request failed, is default home:$defaultHome")
                    // The function manager is shown only when the current home is not the default
                    // one.
                    notifyShowFunc(!defaultHome)
                }
            }))
            .add(FamilyExtraInfoMapRequest())
            .build()
        request.setOnComposeSuccess(object : ComposeMissionSuccessCallback {
            override fun onSuccess(complexBean: HomeComplexBean) {
                val extraInfoMap: MutableMap<Long, FamilyExtraInfoBean>? = complexBean.getHomeExtras()
                // With no current family the map is read with key 0, so extraInfoBean is null
                // unless the map holds an entry under 0.
                val extraInfoBean: FamilyExtraInfoBean? = extraInfoMap?.get(complexBean.getCurrentFamily()?.homeId ?: 0L)
                val showFunc: Boolean = FamilyHomeUtils.showHomeFuncManager(context, complexBean.getAvailableFamilies(), complexBean.getCurrentFamily(), extraInfoBean)
                notifyShowFunc(showFunc)
                val showDashboard: Boolean = FamilyHomeUtils.isFamilyInfoCompleted(context, complexBean.getCurrentFamily(), extraInfoBean)
                log("HomeFamilyListBlock", "compose success, show func:$showFunc, info complete:$showDashboard")
                notifyShowDashboard(showDashboard)
                // Runs only on this success path, after both flags have been sent.
                removeFromAutoStart()
            }
        })
        ThreadEnv.io().execute(request)
    }
}
