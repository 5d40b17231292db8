/*
 * Searches the local network for gateways and reports each newly seen gateway once, after looking
 * up its product icon and name on the server. startSearch creates and registers a fresh searcher
 * and keeps it so that stopSearch can unregister its listener. A map keyed by gateway id filters
 * out repeat discoveries.
 */
package com.tuya.smart.activator.core

import com.tuya.smart.activator.core.api.ITyLocalNetworkSearchManager
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.core.api.callback.IDataResponse
import com.tuya.smart.activator.core.usecase.bean.ProductInfoBean
import com.tuya.smart.activator.core.usecase.business.TyDeviceActiveBusiness
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.api.IGwSearchListener
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher

class TyLocalNetworkSearchManager : ITyLocalNetworkSearchManager {

    private var mTyGwSearcher: ITuyaGwSearcher? = null

    /**
     * Entries are only ever added and never removed, so a gateway seen during an earlier search on
     * this instance is not reported by later searches.
     */
    private val mHgwMap = HashMap<String, HgwBean>()

    /**
     * Uses productKey and gwId as the lookup keys with no mac, and the caller hears back on both
     * success and failure.
     */
    private fun queryHgwProductInfo(hgwBean: HgwBean, response: IDataResponse<SearchDeviceInfoBean>) {
        val bean = SearchDeviceInfoBean()
        bean.hgwBean = hgwBean
        val activeBiz = TyDeviceActiveBusiness()
        activeBiz.getProductInfo(hgwBean.productKey, hgwBean.gwId, null, object : Business.ResultListener<ProductInfoBean> {
            override fun onFailure(businessResponse: BusinessResponse, bizResult: ProductInfoBean?, url: String?) {
                response.onResponse(bean)
            }

            override fun onSuccess(businessResponse: BusinessResponse, bizResult: ProductInfoBean?, url: String?) {
                bizResult?.let {
                    bean.icon = it.icon
                    bean.name = it.name
                }
                response.onResponse(bean)
            }
        })
    }

    override fun startSearch(response: IDataResponse<SearchDeviceInfoBean>) {
        // Each call builds a new searcher and overwrites mTyGwSearcher, so stopSearch only reaches
        // the latest one.
        val searcher = TyActivatorDeviceCoreKit.getActivatorInstance().newTuyaGwActivator().newSearcher()
        searcher.registerGwSearchListener(object : IGwSearchListener {
            override fun onDevFind(hgwBean: HgwBean?) {
                hgwBean?.let {
                    // Each gateway is reported and queried only once
                    if (mHgwMap[it.gwId] == null) {
                        mHgwMap[it.gwId] = it
                        queryHgwProductInfo(it, response)
                    }
                }
            }
        })
        mTyGwSearcher = searcher
    }

    override fun stopSearch() {
        // Only unregisters the listener; the map of seen gateways is kept.
        mTyGwSearcher?.unRegisterGwSearchListener()
    }
}
