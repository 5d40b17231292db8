/*
 * Runs an EZ-mode Wi-Fi activation in the EZ_NO_BIND mode and passes the activator's callbacks on
 * to the listener held by the caller's TyDeviceActiveBuilder. start checks the ssid and token,
 * copies the builder's fields into an ActivatorBuilder, gets an activator from
 * TyActivatorDeviceCoreKit and starts it. The activator is kept in mTyActivator, so stop can halt
 * it before clearing the base-class cache. Every result passes through the base-class checks
 * before the listener sees it, and every error is tagged with the mode.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

internal class EzNoBindDeviceActiveUseCase: BaseActiveUseCase() {

    /**
     * Set only by start, after validation passes, so it stays null if start returned early.
     */
    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // TextUtils.isEmpty treats null the same as "", so a missing ssid or token ends the call
        // with INVALID_PARAMETER and an empty message, and no activator is created.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.EZ_NO_BIND))
            return
        }
        val activatorBuilder = ActivatorBuilder<DeviceBean>()
            .setSsid(builder.ssid)
            .setContext(builder.context)
            .setPassword(builder.password)
            .setTimeOut(builder.timeOut)
            .setToken(builder.token)
            .setListener(object: ITuyaSmartActivatorListener {
                override fun onError(errorCode: String, errorMsg: String) {
                    // "1007": activation limited, errorMsg holds the limit list as JSON
                    if ("1007" == errorCode) {
                        // A null list is skipped by the safe call. Each bean that checkLimitBean
                        // accepts is tagged and reported on its own, so a single error can lead to
                        // several onActiveLimited calls.
                        val list = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        list?.forEach {
                            if (checkLimitBean(it)) {
                                it.mode = TyDeviceActiveModeEnum.EZ_NO_BIND
                                builder.listener.onActiveLimited(it)
                            }
                        }
                    } else {
                        // Every other code is passed on with its own message, and checkErrorBean
                        // attaches EZ_NO_BIND.
                        builder.listener.onActiveError(checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.EZ_NO_BIND))
                    }
                }

                override fun onActiveSuccess(devResp: DeviceBean) {
                    // The caller hears of a success only when checkSuccessBean accepts the bean;
                    // otherwise nothing is reported.
                    if (checkSuccessBean(devResp)) {
                        builder.listener.onActiveSuccess(devResp)
                    }
                }

                override fun onStep(step: String, data: Any) {

                }

            })
        // Stored before start is called, so a later stop reaches this same instance.
        mTyActivator = TyActivatorDeviceCoreKit.getActivatorInstance().newEZWifiConfigDevActivator(activatorBuilder)
        mTyActivator!!.start()
    }

    override fun stop() {
        // The safe call covers a start that failed validation; the cache is cleared either way.
        mTyActivator?.stop()
        clearCache()
    }
}
