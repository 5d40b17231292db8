/*
 * Drives the energy management entrance. It asks the model whether the entrance is open for a home
 * and shows or hides the entrance to match. When the entrance is open, it also fetches the product
 * details needed to open the panel later. State is held in two fields: mPid comes from the check,
 * and mEnergyManagementEntranceProductBean comes from the info request. gotoHomeEnergyManagement
 * needs both, so it can only open the universal panel after a check reported the entrance open and
 * the follow-up info request succeeded.
 */
package com.tuya.smart.homepage.energymanagement

import android.app.Activity
import android.view.View
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.NetworkUtil
import com.tuya.smart.api.MicroContext
import com.tuya.smart.arch.clean.UseCaseHandler
import com.tuya.smart.home.service.R
import com.tuya.smart.homepage.energy.management.api.AbsEnergyManagementService
import com.tuya.smart.homepage.energy.management.api.EnergyManagementContract
import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementPanelInfoResultListener
import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementResultListener
import com.tuya.smart.homepage.energymagager.model.EnergyManagementModel
import com.tuya.smart.panelcaller.api.AbsPanelCallerService
import com.tuya.smart.sdk.bean.ProductBean
import com.tuya.smart.utils.ToastUtil

class EnergyManagementPresenter constructor(
    val useCaseHandler: UseCaseHandler,
    private val viewDecorator: EnergyManagementContract.View<EnergyManagementContract.Presenter>
) : EnergyManagementContract.Presenter {

    companion object {
        const val ACTIVITY_ENERGY_MANAGEMENT_PROTECT_GATEWAY = "ty_home_energymanager_page"
        private val TAG = EnergyManagementPresenter::class.java.simpleName
    }

    private var homeEnergyManagementModel: EnergyManagementModel?
    var mEnergyManagementEntranceProductBean: ProductBean? = null
    private var mAbsPanelCallerService: AbsPanelCallerService? = null
    /**
     * Product id from the last check that reported the entrance open. It is passed to the panel as
     * its pid.
     */
    var mPid: String? = null

    init {
        // Links the decorator back to this presenter before the model and panel service are set
        // up.
        this.viewDecorator.setPresenter(this)
        this.homeEnergyManagementModel = EnergyManagementModel()
        mAbsPanelCallerService = MicroContext.getServiceManager()
            .findServiceByInterface(AbsPanelCallerService::class.java.name)
    }

    override fun checkHomeEnergyManagementEntrance(
        homeId: Long,
        listener: EnergyManagementResultListener?
    ) {
        L.v(TAG, "checkHomeEnergyManagementEntrance：homeId:" + homeId)
        homeEnergyManagementModel?.checkEnergyManagementEntrance(
            homeId, object :EnergyManagementResultListener {
                override fun onSuccess(flag: Boolean, pid: String) {
                    L.v(TAG, "checkHomeEnergyManagementEntrance：onSuccess:" + flag + "," + pid)
                    // Show is requested before the info fetch starts, so the entrance can be
                    // visible while the bean is still null. A tap in that window gets the failure
                    // toast.
                    if (flag) {
                        mPid = pid
                        requestShowEnergyManagementEntrance()
                        getEnergyManagementEntranceInfo(homeId, pid)
                    } else {
                        requestHideEnergyManagementEntrance()
                    }
                    // The caller's listener, if any, is told for both flag values, after show or
                    // hide has run and any fetch has started.
                    listener?.onSuccess(flag, pid)
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    L.e(
                        TAG,
                        String.format("onError, errorCode: %s, errorMsg: %s", errorCode, errorMsg)
                    )
                    // On error the entrance is neither shown nor hidden; only the caller's
                    // listener hears about it.
                    listener?.onError(errorCode, errorMsg)
                }

            })
    }

    private fun getEnergyManagementEntranceInfo(
        homeId: Long,
        productId: String
    ) {
        homeEnergyManagementModel?.getEnergyManagementEntranceInfo(
            homeId,
            productId,
            true,
            object : EnergyManagementPanelInfoResultListener {
                override fun onSuccess(
                    productBean: ProductBean
                ) {
                    L.v(TAG, "getEnergyManagementEntranceInfo " + false)
                    mEnergyManagementEntranceProductBean = productBean
                }

                // A failure only logs and leaves any earlier bean in place.
                override fun onError(errorCode: String?, errorMsg: String?) {
                    L.e(
                        TAG,
                        String.format("onError, errorCode: %s, errorMsg: %s", errorCode, errorMsg)
                    )
                }

            }
        )
    }

    override fun gotoHomeEnergyManagement(context: Activity) {
        L.v(
            TAG,
            "gotoHomeEnergyManagement " + (mEnergyManagementEntranceProductBean == null)
        )
        // Missing product details and an unavailable network both end in the same network-failure
        // toast.
        if (mEnergyManagementEntranceProductBean == null || !NetworkUtil.networkAvailable(context)) {
            ToastUtil.showToast(context, R.string.ty_network_request_fail_dialog_tip)
            return
        }
        // Without an i18nTime the method returns without a toast.
        var timing = mEnergyManagementEntranceProductBean?.i18nTime ?: return
        if (mAbsPanelCallerService != null) {
            // The panel is opened with the bean's uiInfo, the stored pid and the i18nTime read
            // above.
            mAbsPanelCallerService?.goUniversalPanel(
                context,
                mEnergyManagementEntranceProductBean?.uiInfo, mPid, timing, null, null
            )
        }
    }

    /**
     * Hides the entrance in the decorator, then looks up the energy management service on each
     * call and reports GONE to it.
     */
    override fun requestHideEnergyManagementEntrance() {
        viewDecorator.hideEnergyManagementEntrance()
        val plugin = MicroContext.findServiceByInterface<AbsEnergyManagementService>(
            AbsEnergyManagementService::class.java.name
        )
        plugin.onEnergyManagementIconVisibilityChange(View.GONE)
    }

    /**
     * Mirrors the hide path: it shows the entrance and reports VISIBLE to the freshly looked-up
     * service.
     */
    override fun requestShowEnergyManagementEntrance() {
        viewDecorator.showEnergyManagementEntrance()
        val plugin = MicroContext.findServiceByInterface<AbsEnergyManagementService>(
            AbsEnergyManagementService::class.java.name
        )
        plugin.onEnergyManagementIconVisibilityChange(View.VISIBLE)
    }

    override fun start() {
        L.v(TAG, "start")
    }
}
