/*
 * Wraps two session-bound asynchronous server calls for the energy management entrance and turns
 * their replies into listener callbacks. checkEnergyManagementEntrance asks whether the entrance
 * is open for a home and yields a flag and a product id. getEnergyManagementEntranceInfo then
 * fetches product details for such an id and yields a single ProductBean. Both report request
 * failures through onError, using the response's error code and message.
 */
package com.tuya.smart.homepage.energymagager.business

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementPanelInfoResultListener
import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementResultListener
import com.tuya.smart.sdk.bean.ProductBean

class EnergyManagementBusiness : Business() {
    companion object {
        private val TAG = EnergyManagementBusiness::class.java.simpleName
        private val API_READ_ENERRGY_MANAGEMENT_ENTRANCE = "tuya.m.smartenergy.common.isOpen"
        private val API_READ_ENTRANCEINFO_ENERRGY_MANAGEMENT = "tuya.m.device.ref.info.list"
    }

    /**
     *
     * 获取能源管理网关的信息
     * @param homeId
     * @param listener
     */
    fun checkEnergyManagementEntrance(homeId: Long, listener: EnergyManagementResultListener) {
        // The check goes to the entrance API at version 1.0, and the home id is posted under the
        // key ownerId.
        val apiParams = ApiParams(API_READ_ENERRGY_MANAGEMENT_ENTRANCE, "1.0")
        apiParams.putPostData("ownerId", homeId)
        apiParams.isSessionRequire = true
        asyncRequest(apiParams, object : Business.ResultListener<JSONObject> {
            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: JSONObject?, apiName: String?) {
                val boolean = bizResult?.getBoolean("flag")
                val string = bizResult?.getString("pid")
                // A reply missing either field counts as a closed entrance, so the listener gets a
                // false flag rather than an error. For example, a body holding only flag=true
                // still ends in onSuccess(false, ...).
                if(boolean != null && string != null) {
                    listener?.onSuccess(boolean, string)
                }else {
                    listener?.onSuccess(false, "")
                }
            }

            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: JSONObject?,
                apiName: String?
            ) {
                listener?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }
        })
    }


    /**
     *
     * 获取能源管理网关的具体信息，uiInfo...
     * @param homeId
     * @param listener
     */
    fun getEnergyManagementEntranceInfo(
        homeId: Long,
        productIds: String,
        zigbeeGroup: Boolean,
        listener: EnergyManagementPanelInfoResultListener
    ) {
        val apiParams = ApiParams(API_READ_ENTRANCEINFO_ENERRGY_MANAGEMENT, "5.2")
        // The single product id is sent as a one-element JSON array string, so p1 is posted as
        // ["p1"].
        apiParams.putPostData("productIds", "[\"${productIds}\"]")
        apiParams.putPostData("zigbeeGroup", zigbeeGroup)
        apiParams.isSessionRequire = true
        // asyncArrayList parses the reply body as a list of ProductBean before onSuccess runs.
        asyncArrayList(apiParams, ProductBean::class.java, object : Business.ResultListener<ArrayList<ProductBean>?> {
            override fun onSuccess(bizResponse: BusinessResponse?, result: ArrayList<ProductBean>?, apiName: String?) {
                // Only the first bean is delivered. A null or empty list becomes an error with
                // code -1, so the listener never receives a missing bean.
                if (result != null && result.isNotEmpty()) {
                    listener?.onSuccess(result[0])
                } else {
                    listener?.onError("-1", "result size 0")
                }
            }

            override fun onFailure(
                bizResponse: BusinessResponse?,
                result: ArrayList<ProductBean>?,
                s: String?
            ) {
                listener?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }
        })
    }
}
