/*
 * Decides whether the health center entry should be shown and opens its panel.
 * checkHealthCenterEntrance asks the model; when the answer is positive it keeps the reported pid
 * and starts fetching that product's details, which gotoHealthCenterView needs later to open the
 * panel through the panel caller service found at construction. The check must therefore finish
 * and the detail fetch succeed before gotoHealthCenterView can open anything. Otherwise it only
 * shows a network-failure toast. After onDestory the model is gone, so later checks and fetches do
 * nothing.
 */
package com.tuya.smart.homepage.health

import android.app.Activity
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.NetworkUtil
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.service.R
import com.tuya.smart.homepage.health.center.api.business.HealthCenterPanelInfoResultListener
import com.tuya.smart.homepage.health.center.api.business.HealthCenterResultListener
import com.tuya.smart.homepage.health.model.HealthCenterModel
import com.tuya.smart.panelcaller.api.AbsPanelCallerService
import com.tuya.smart.sdk.bean.ProductBean
import com.tuya.smart.utils.ToastUtil

class HealthCenterManager {
    /**
     * Set to null by onDestory; every use goes through a safe call, so after that point checks and
     * fetches silently do nothing.
     */
    private var homeHealthCenterModel: HealthCenterModel? = null
    /**
     * Looked up once in init by the interface's class name; if the lookup yields null,
     * gotoHealthCenterView passes its checks but opens nothing.
     */
    private var mAbsPanelCallerService: AbsPanelCallerService? = null
    /**
     * Reset to an empty string at the start of each check and set to the reported pid only when
     * the answer is to show the entry.
     */
    var mPid: String? = null
    /**
     * Filled asynchronously by getHealthCenterEntranceInfo and null until then, which
     * gotoHealthCenterView treats as a failure.
     */
    var mHealthCenterEntranceProductBean: ProductBean? = null

    companion object {
        private val TAG = HealthCenterManager::class.java.simpleName
    }

    init {
        L.d(TAG, "Construct HealthCenterManager.")
        homeHealthCenterModel = HealthCenterModel()
        mAbsPanelCallerService = MicroContext.getServiceManager().findServiceByInterface<AbsPanelCallerService>(AbsPanelCallerService::class.java.getName()) as AbsPanelCallerService?
    }

    /**
     * A null productIds is sent as an empty string; on error the previously stored product bean is
     * left as it was.
     */
    private fun getHealthCenterEntranceInfo(productIds: String?) {
        homeHealthCenterModel?.getHealthCenterEntranceInfo(productIds.orEmpty(), object : HealthCenterPanelInfoResultListener {
            override fun onSuccess(productBean: ProductBean) {
                L.v(TAG, "getHealthCenterEntranceInfo ${productBean == null}")
                mHealthCenterEntranceProductBean = productBean
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                L.e(TAG, String.format("onError, errorCode: %s, errorMsg: %s", errorCode, errorMsg))
            }
        })
    }

    /**
     * 页面入口是否存在
     */
    fun checkHealthCenterEntrance(listener: HealthCenterResultListener?) {
        // Cleared first so a hidden or failed answer does not leave the pid from an earlier check
        // in place.
        mPid = ""
        homeHealthCenterModel?.checkHealthCenterEntrance(object : HealthCenterResultListener {
            override fun onSuccess(isShow: Boolean, pId: String) {
                L.v(TAG, "checkHealthCenterEntrance：onSuccess:$isShow,$pId")
                if (isShow) {
                    mPid = pId
                    // The detail fetch runs in the background while the caller is told the result
                    // at once, so the product bean may still be null right after onSuccess.
                    getHealthCenterEntranceInfo(pId)
                }
                listener?.onSuccess(isShow, pId)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                L.e(TAG, String.format("onError, errorCode: %s, errorMsg: %s", errorCode, errorMessage))
                listener?.onError(errorCode, errorMessage)
            }
        })
    }

    fun gotoHealthCenterView(context: Activity) {
        L.v(TAG, "gotoHealthCenterView ${mHealthCenterEntranceProductBean == null}")
        // Missing details and missing network both produce the same toast.
        if (mHealthCenterEntranceProductBean == null || !NetworkUtil.networkAvailable(context)) {
            ToastUtil.showToast(context, R.string.ty_network_request_fail_dialog_tip)
            return
        }
        mHealthCenterEntranceProductBean?.let {
            val i18nTime = it.i18nTime
            // The pid comes from the last successful check, and the UI info and i18nTime come from
            // the fetched product bean.
            mAbsPanelCallerService?.goUniversalPanel(context, mHealthCenterEntranceProductBean?.uiInfo, mPid, i18nTime, null, null)
        }
    }

    fun onDestory() {
        // The model's local shown flag is reset before the reference is dropped.
        homeHealthCenterModel?.isLocalHasShow = false
        homeHealthCenterModel = null
    }
}
