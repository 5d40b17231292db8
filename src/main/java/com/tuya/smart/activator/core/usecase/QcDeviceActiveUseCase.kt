/*
 * Runs QR-code camera activation over Wi-Fi through the SDK's camera activator. start checks ssid
 * and token, then builds a TuyaCameraActivatorBuilder from the request. Its listener translates
 * SDK callbacks into calls on the request's ITyDeviceActiveListener. The activator the SDK returns
 * is started and kept so that stop can halt it before clearCache runs.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

internal class QcDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * 二维码网络配网
     */
    private var mTyActivator: ITuyaCameraDevActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // The password is not checked; an empty ssid or token reports INVALID_PARAMETER and builds
        // nothing.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.QC))
            return
        }

        val activatorBuilder = TuyaCameraActivatorBuilder()
                .setContext(builder.context)
                .setSsid(builder.ssid)
                .setPassword(builder.password)
                .setToken(builder.token)
                .setTimeOut(builder.timeOut)
                .setListener(object : ITuyaSmartCameraActivatorListener {
                    override fun onActiveSuccess(deviceBean: DeviceBean) {
                        // Devices that fail checkSuccessBean are dropped without any callback.
                        if (checkSuccessBean(deviceBean)) {
                            builder.listener.onActiveSuccess(deviceBean)
                        }
                    }

                    override fun onError(errorCode: String, errorMsg: String) {
                        // Code "1007" carries a JSON array of limit beans in errorMsg. Each bean
                        // passing checkLimitBean is tagged QC and reported, so one error can
                        // produce several onActiveLimited calls, and a null or empty list produces
                        // none.
                        if ("1007" == errorCode) {
                            val limitBeanList = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                            if (limitBeanList != null && !limitBeanList.isEmpty()) {
                                for (inerBean in limitBeanList) {
                                    if (checkLimitBean(inerBean)) {
                                        inerBean.mode = TyDeviceActiveModeEnum.QC
                                        builder.listener.onActiveLimited(inerBean)
                                    }
                                }
                            }
                        } else {
                            builder.listener.onActiveError(checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.QC))
                        }
                    }

                    // The QR code URL is ignored.
                    override fun onQRCodeSuccess(qrcodeUrl: String) {
                    }
                })

        mTyActivator = TyActivatorDeviceCoreKit.getActivatorInstance().newCameraDevActivator(activatorBuilder)
        if (mTyActivator != null) {
            mTyActivator!!.start()
        }
    }

    override fun stop() {
        if (mTyActivator != null) {
            mTyActivator!!.stop()
        }
        clearCache()
    }
}
