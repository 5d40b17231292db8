/*
 * Runs a gateway-router activation for the device ids in the caller's TyDeviceActiveBuilder and
 * passes the results on to the builder's listener. start validates devList and token, fills a
 * TuyaAutoConfigActivatorBuilder, and asks the core kit for a gateway-router activator, which it
 * then starts. mTyActivator keeps that activator so stop can halt it before clearing the
 * base-class cache. Each callback is filtered by the base-class checks and tagged with GW_ROUTER
 * before the listener is called.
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

internal class GatewayRouterDeviceActiveUseCase: BaseActiveUseCase() {

    /**
     * Remains null when start rejects its input, so stop has nothing to halt in that case.
     */
    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // An empty or null devList, or an empty token, gives INVALID_PARAMETER with an empty
        // message and skips activator creation entirely.
        if (builder.devList.isNullOrEmpty() || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.GW_ROUTER))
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
                        // Every limit bean accepted by checkLimitBean is tagged GW_ROUTER and sent
                        // on its own; a null list yields no callback at all.
                        val list = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        list?.forEach {
                            if (checkLimitBean(it)) {
                                it.mode = TyDeviceActiveModeEnum.GW_ROUTER
                                builder.listener.onActiveLimited(it)
                            }
                        }
                    } else {
                        // Any other code is forwarded with its message, and checkErrorBean tags it
                        // GW_ROUTER.
                        builder.listener.onActiveError(checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.GW_ROUTER))
                    }
                }

                override fun onActiveSuccess(devResp: DeviceBean) {
                    // A bean rejected by checkSuccessBean is dropped without any callback.
                    if (checkSuccessBean(devResp)) {
                        builder.listener.onActiveSuccess(devResp)
                    }
                }

                override fun onStep(step: String, data: Any) {

                }

            })
        // Uses the gateway-router factory, which takes the same auto-config builder as the
        // free-pass path, and is stored before start.
        mTyActivator = TyActivatorDeviceCoreKit.getActivatorInstance().newGatewayRouterDevActivator(activatorBuilder)
        mTyActivator!!.start()
    }

    override fun stop() {
        // The safe call covers a start that never created an activator; the cache is cleared
        // regardless.
        mTyActivator?.stop()
        clearCache()
    }
}
