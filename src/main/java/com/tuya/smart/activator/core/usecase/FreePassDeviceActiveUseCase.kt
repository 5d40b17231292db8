/*
 * Runs a free-pass activation for the device ids in the caller's TyDeviceActiveBuilder and passes
 * the activator's callbacks on to the builder's listener. start requires a non-empty devList and a
 * token, builds a TuyaAutoConfigActivatorBuilder from them along with the context and timeout,
 * then creates and starts an auto-config activator. The activator is kept in mTyActivator so stop
 * can halt it and then clear the base-class cache. Limits, errors and successes are screened by
 * the base-class checks and tagged with FREE_PASS before they reach the listener.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.builder.TuyaAutoConfigActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

internal class FreePassDeviceActiveUseCase: BaseActiveUseCase() {

    /**
     * Null until start gets past validation, which is why stop uses a safe call.
     */
    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // A null or empty devList, or an empty token, is reported as INVALID_PARAMETER with an
        // empty message, and start returns without creating an activator.
        if (builder.devList.isNullOrEmpty() || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.FREE_PASS))
            return
        }
        val activatorBuilder = TuyaAutoConfigActivatorBuilder()
            .setContext(builder.context)
            .setDevIds(builder.devList)
            .setToken(builder.token)
            .setTimeOut(builder.timeOut)
            .setListener(object: ITuyaSmartActivatorListener {
                override fun onError(errorCode: String, errorMsg: String) {
                    // "1007": activation limited, errorMsg holds the limit list as JSON
                    if ("1007" == errorCode) {
                        // Each limit bean that passes checkLimitBean is tagged FREE_PASS and
                        // reported separately, so one error can produce several onActiveLimited
                        // calls; a null parse result reports nothing.
                        val list = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        list?.forEach {
                            if (checkLimitBean(it)) {
                                it.mode = TyDeviceActiveModeEnum.FREE_PASS
                                builder.listener.onActiveLimited(it)
                            }
                        }
                    } else {
                        // Codes other than the limit code go to onActiveError with their message
                        // and the FREE_PASS mode.
                        builder.listener.onActiveError(checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.FREE_PASS))
                    }
                }

                override fun onActiveSuccess(devResp: DeviceBean) {
                    // Only beans that checkSuccessBean accepts are passed on.
                    if (checkSuccessBean(devResp)) {
                        builder.listener.onActiveSuccess(devResp)
                    }
                }

                override fun onStep(step: String?, data: Any?) {

                }

            })
        // Created through the core kit's auto-config factory and stored before start, so stop can
        // reach it.
        mTyActivator = TyActivatorDeviceCoreKit.getActivatorInstance().newAutoConfigDevActivator(activatorBuilder)
        mTyActivator!!.start()
    }

    override fun stop() {
        // Halts the activator if one was created, then clears the cache that the base class holds.
        mTyActivator?.stop()
        clearCache()
    }
}
