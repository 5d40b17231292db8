/*
 * Builds a session-bound request to the product info API, keyed by product id and by either a MAC
 * address or a uuid, and passes it to the inherited asyncRequest, which delivers a ProductInfoBean
 * to the listener.
 */
package com.tuya.smart.activator.ui.body.ui.data.business

import android.text.TextUtils
import com.tuya.smart.activator.core.usecase.bean.ProductInfoBean
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaApiParams

class ActivatorBusiness: Business() {
    // 根据pid获取产品配网信息
    fun getProductInfo(productId: String?, uuid: String?, mac: String?, listener: ResultListener<ProductInfoBean>?) {
        val api: TuyaApiParams = ApiParams("tuya.m.product.info.get", "1.0")
        api.setSessionRequire(true)
        if (!TextUtils.isEmpty(productId)) {
            api.putPostData("productId", productId)
        }
        // A non-empty MAC wins and uuid is sent empty; otherwise uuid is sent and mac empty, so
        // both keys are always posted.
        if (!TextUtils.isEmpty(mac)) {
            api.putPostData("uuid", "")
            api.putPostData("mac", mac)
        } else {
            api.putPostData("uuid", uuid)
            api.putPostData("mac", "")
        }
        asyncRequest(api, ProductInfoBean::class.java, listener)
    }
}
