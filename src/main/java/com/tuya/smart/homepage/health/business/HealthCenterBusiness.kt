/*
 * Wraps three session-bound server API calls for the health center and turns each response into
 * callbacks on a listener. checkHealthCenterEntrance reads a show flag, getHealthCenterEntrancePid
 * reads a pid, and getHealthCenterEntranceInfo loads product details for a single product id.
 * Failures forward the response's error code and message, either of which may be null. Some
 * successful responses map to no callback, or to a negative answer, instead of an error.
 */
package com.tuya.smart.homepage.health.business

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.homepage.health.center.api.business.HealthCenterPanelInfoResultListener
import com.tuya.smart.homepage.health.center.api.business.HealthCenterResultListener
import com.tuya.smart.sdk.bean.ProductBean

class HealthCenterBusiness : Business() {

    companion object {
        private val TAG = HealthCenterBusiness::class.java.simpleName
        /**
         * API names; the version of each is given where its ApiParams is built.
         */
        private const val API_READ_HEALTH_CENTER_ENTRANCE_FLAG = "tuya.m.health.center.show.get"
        private const val API_GET_HEALTH_CENTER_ENTRANCE_PID = "tuya.m.health.center.pid.get"
        private const val API_READ_ENTRANCEINFO_HEALTH_CENTER = "tuya.m.device.ref.info.list"
    }

    /**
     * Reports only the show flag. If the result is null or its "show" value is null, the listener
     * is never called.
     */
    fun checkHealthCenterEntrance(listener: HealthCenterResultListener) {
        val apiParams = ApiParams(API_READ_HEALTH_CENTER_ENTRANCE_FLAG, "1.0")
        apiParams.setSessionRequire(true)
        asyncRequest(apiParams, object : ResultListener<JSONObject?> {
            override fun onSuccess(businessResponse: BusinessResponse?, result: JSONObject?, isCache: String?) {
                result?.getBoolean("show")?.let {
                    // The pid passed here is always empty; this call never supplies one.
                    listener?.onSuccess(it, "")
                }
            }

            override fun onFailure(businessResponse: BusinessResponse?, result: JSONObject?, method: String?) {
                listener?.onError(businessResponse?.errorCode, businessResponse?.errorMsg)
            }

        })
    }

    fun getHealthCenterEntranceInfo(productIds: String, listener: HealthCenterPanelInfoResultListener) {
        val apiParams = ApiParams(API_READ_ENTRANCEINFO_HEALTH_CENTER, "5.2")
        // The single id is wrapped as a JSON array string, so an id abc is sent as ["abc"].
        apiParams.putPostData("productIds", "[\"$productIds\"]")
        apiParams.putPostData("zigbeeGroup", true)
        apiParams.setSessionRequire(true)

        // The response is parsed as a list of ProductBean.
        asyncArrayList(apiParams, ProductBean::class.java, object : ResultListener<ArrayList<ProductBean>?> {
            override fun onSuccess(businessResponse: BusinessResponse?, result: ArrayList<ProductBean>?, isCache: String?) {
                // Only the first product is used; a null or empty list is reported as error code
                // "-1".
                if (result != null && result.size > 0) {
                    listener?.onSuccess(result[0])
                } else {
                    listener?.onError("-1", "result size 0")
                }
            }

            override fun onFailure(businessResponse: BusinessResponse?, result: ArrayList<ProductBean>?, method: String?) {
                listener?.onError(businessResponse?.errorCode, businessResponse?.errorMsg)
            }
        })
    }

    fun getHealthCenterEntrancePid(listener: HealthCenterResultListener) {
        val apiParams = ApiParams(API_GET_HEALTH_CENTER_ENTRANCE_PID, "1.0")
        apiParams.setSessionRequire(true)
        asyncRequest(apiParams, object : ResultListener<JSONObject?> {
            override fun onSuccess(businessResponse: BusinessResponse?, result: JSONObject?, isCache: String?) {
                // A present pid gives onSuccess(true, pid); a null result or a missing pid gives
                // onSuccess(false, ""), so the absence of a pid reads as "hidden" rather than as
                // an error.
                result?.getString("pid")?.let {
                    listener?.onSuccess(true, it)
                } ?: run {
                    listener?.onSuccess(false, "")
                }
            }

            override fun onFailure(businessResponse: BusinessResponse?, result: JSONObject?, method: String?) {
                listener?.onError(businessResponse?.errorCode, businessResponse?.errorMsg)
            }

        })
    }
}
