/*
 * Runs a lightning device search through one activator per instance and, for each device the
 * search reports, fetches product details from the server before handing the result to the caller.
 * There are two parallel paths: startNewSearch delivers TyDiscoverDeviceData and startSearch
 * delivers SearchDeviceInfoBean, each enriched with icon and name by its own query method. Both
 * paths share a single TyDeviceActiveBusiness, which stopSearch destroys after stopping the
 * search. Cancellation accepts either bean type, and discovery data is first converted back into
 * LightningSearchBean objects.
 */
package com.tuya.smart.activator.core

import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData
import com.tuya.smart.activator.core.api.ITyLightningSearchManager
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.core.api.callback.IDataResponse
import com.tuya.smart.activator.core.usecase.bean.ProductInfoBean
import com.tuya.smart.activator.core.usecase.business.TyDeviceActiveBusiness
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.api.ITuyaLightningActivator
import com.tuya.smart.home.sdk.api.ITuyaLightningSearchListener
import com.tuya.smart.home.sdk.bean.LightningSearchBean

class TyLightningSearchManager : ITyLightningSearchManager {

    companion object {
        private const val TAG = "TyLightningSearchManager"
    }

    /**
     * This activator is created once at construction and used for searching, stopping and
     * cancelling alike.
     */
    private val mTyLightningActivator: ITuyaLightningActivator = TyActivatorDeviceCoreKit.getActivatorInstance().newLightningActivator()

    private val mTyDeviceActiveBusiness: TyDeviceActiveBusiness

    init {
        mTyDeviceActiveBusiness = TyDeviceActiveBusiness()
    }

    /**
     * The response fires once per found device whether the product lookup succeeds or fails, so a
     * failed lookup still yields a result, just without icon or name.
     */
    private fun queryNewProductInfo(bean: LightningSearchBean, response: IDataResponse<TyDiscoverDeviceData>) {
        val data = TyDiscoverDeviceData(bean, null, null)
        mTyDeviceActiveBusiness.getProductInfo(bean.pid, bean.uuid, bean.mac, object : Business.ResultListener<ProductInfoBean>{
            override fun onFailure(businessResponse: BusinessResponse, bizResult: ProductInfoBean?, url: String?) {
                L.d(TAG, "onFailure: $url")
                response.onResponse(data)
            }

            override fun onSuccess(businessResponse: BusinessResponse, bizResult: ProductInfoBean?, url: String?) {
                // A success with a null result leaves icon and name unset but still reports the
                // device.
                bizResult?.let {
                    data.deviceIcon = it.icon
                    data.deviceName = it.name
                }
                L.d(TAG, "onSuccess: $data")
                response.onResponse(data)
            }
        })
    }

    /**
     * Follows the same flow as queryNewProductInfo but wraps the found bean in a
     * SearchDeviceInfoBean, and failures are not logged here.
     */
    private fun queryProductInfo(bean: LightningSearchBean, response: IDataResponse<SearchDeviceInfoBean>) {
        val searchBean = SearchDeviceInfoBean()
        searchBean.lightningSearchBean = bean
        mTyDeviceActiveBusiness.getProductInfo(bean.pid, bean.uuid, bean.mac, object : Business.ResultListener<ProductInfoBean>{
            override fun onFailure(businessResponse: BusinessResponse, bizResult: ProductInfoBean?, url: String?) {
                response.onResponse(searchBean)
            }

            override fun onSuccess(businessResponse: BusinessResponse, bizResult: ProductInfoBean?, url: String?) {
                bizResult?.let {
                    searchBean.icon = it.icon
                    searchBean.name = it.name
                }
                response.onResponse(searchBean)
            }

        })
    }

    /**
     * Copies only product id, mac, service id and uuid into fresh LightningSearchBean objects and
     * drops null entries, so [a, null, b] becomes a two-element list.
     */
    private fun revertDataToLightningData(deviceList: List<TyDiscoverDeviceData?>): List<LightningSearchBean?> {
        val list = ArrayList<LightningSearchBean?>()
        deviceList.forEach {
            if (null == it) {
                return@forEach
            }
            val bean = LightningSearchBean()
            bean.pid = it.productId
            bean.mac = it.mac
            bean.serverId = it.serviceId
            bean.uuid = it.uuid
            list.add(bean)
        }
        return list
    }

    override fun cancelActive(lightningSearchBeanList: List<LightningSearchBean?>) {
        // An empty list returns without touching the activator.
        if (lightningSearchBeanList.isNotEmpty()) {
            mTyLightningActivator.cancel(lightningSearchBeanList)
        }
    }

    /**
     * Converts the discovery data and delegates to cancelActive; if every entry is null, the
     * converted list is empty and cancelActive does nothing.
     */
    override fun cancelNewActive(deviceList: List<TyDiscoverDeviceData?>) {
        if (deviceList.isEmpty()) {
            return
        }
        cancelActive(revertDataToLightningData(deviceList))
    }

    override fun startNewSearch(devList: List<String?>, serverTimeout: Long, clientTimeout: Long, response: IDataResponse<TyDiscoverDeviceData>) {
        mTyLightningActivator.startSearch(
                devList,
                serverTimeout,
                clientTimeout,
                object : ITuyaLightningSearchListener {
                    override fun onSearchResponse(bean: LightningSearchBean?) {
                        // Null search results are ignored, so the caller only hears about non-null
                        // devices.
                        bean?.let {
                            L.d(TAG, "startNewSearch: mac = ${it.mac},uuid = ${it.uuid}")
                            queryNewProductInfo(it, response)
                        }
                    }
                }
        )
    }

    override fun startSearch(devList: List<String?>, serverTimeout: Long, clientTimeout: Long, response: IDataResponse<SearchDeviceInfoBean>) {
        mTyLightningActivator.startSearch(
                devList,
                serverTimeout,
                clientTimeout,
                object : ITuyaLightningSearchListener {
                    override fun onSearchResponse(bean: LightningSearchBean?) {
                        bean?.let {
                            queryProductInfo(it, response)
                        }
                    }
                }
        )
    }

    override fun stopSearch() {
        mTyLightningActivator.stopSearch()
        // Destroys the business object that both search methods use for their product lookups.
        mTyDeviceActiveBusiness?.onDestroy()
    }
}
