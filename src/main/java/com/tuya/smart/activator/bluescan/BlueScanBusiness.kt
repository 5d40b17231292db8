/*
 * Builds a product info request that needs a session from a scanned BLE device. It sends the
 * request asynchronously and parses the reply as TyNewProductInfo for the listener.
 */
package com.tuya.smart.activator.bluescan

import android.text.TextUtils

import com.tuya.smart.activator.bluescan.bean.TyNewProductInfo
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.network.Business

class BlueScanBusiness: Business() {

    fun getProductInfo(scanDeviceBean: ScanDeviceBean, listener: Business.ResultListener<TyNewProductInfo>) {
        val api = "tuya.m.product.info.get"
        val apiVersion = "1.0"
        val params = ApiParams(api, apiVersion)
        params.isSessionRequire = true
        // productId is sent only when it is non-empty.
        if (!TextUtils.isEmpty(scanDeviceBean.productId)) {
            params.putPostData("productId", scanDeviceBean.productId)
        }
        // A non-empty mac takes priority, with uuid sent blank. Otherwise uuid is sent and mac is
        // sent blank, even when uuid is itself empty.
        if (!TextUtils.isEmpty(scanDeviceBean.mac)) {
            params.putPostData("uuid", "")
            params.putPostData("mac", scanDeviceBean.mac)
        } else {
            params.putPostData("uuid", scanDeviceBean.uuid)
            params.putPostData("mac", "")
        }
        asyncRequest(params, TyNewProductInfo::class.java, listener)
    }

}
