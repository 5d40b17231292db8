/*
 * Builds a camera activator from the Wi-Fi credentials and token, asks it for a pairing QR code,
 * and relays either the QR code URL or the error to the caller's callback, while dropping
 * activation events from the same listener.
 */
package com.tuya.smart.activator.core

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

object TyIpcQRCodeManager {

    /**
     * The URL arrives asynchronously, and callBack receives onSuccess or onError depending on what
     * the listener reports.
     */
    fun createIpcQRCodeUrl(ssid: String, pass: String, token: String, callBack: IDataCallBack<String>) {
        TyActivatorDeviceCoreKit.getActivatorInstance().newCameraDevActivator(
                TuyaCameraActivatorBuilder()
                        .setSsid(ssid)
                        .setPassword(pass)
                        .setToken(token)
                        .setListener(object : ITuyaSmartCameraActivatorListener {
                            override fun onError(errorCode: String, errorMsg: String) {
                                // The error code and message are passed through unchanged.
                                callBack.onError(errorCode, errorMsg)
                            }

                            override fun onQRCodeSuccess(qrcodeUrl: String) {
                                callBack.onSuccess(qrcodeUrl)
                            }

                            override fun onActiveSuccess(devResp: DeviceBean) {
                                // Only the QR code is needed here; activation results are ignored
                            }
                        })
        ).createQRCode()
    }
}
