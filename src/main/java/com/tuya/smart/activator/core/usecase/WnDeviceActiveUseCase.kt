/*
 * Activates a device through a gateway bean (hgwBean) using a token. start requires hgwBean and,
 * when the builder has no token, first fetches one through the relation kit; it then calls active.
 * active builds a TuyaGwActivatorBuilder with a listener that forwards steps, success, limits and
 * errors to the builder's listener tagged WN, then starts the activator. mTokenRequestId is shared
 * by start, the token callback and stop, so a token that arrives after stop or after a newer start
 * is ignored.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

internal class WnDeviceActiveUseCase : BaseActiveUseCase() {
    private var mTyActivator: ITuyaActivator? = null
    /**
     * Counter for token requests. Each start that must fetch a token takes the next value, and
     * stop bumps it, so a callback whose captured id no longer matches is stale.
     */
    private var mTokenRequestId = 0

    override fun start(builder: TyDeviceActiveBuilder) {
        if (builder.hgwBean == null) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.WN))
            return
        }
        if (TextUtils.isEmpty(builder.token)) {
            // Example: the first start takes id 1; if stop runs before the token arrives, the
            // counter becomes 2, and the callback sees 1 != 2 and returns without activating.
            val requestId = ++mTokenRequestId
            TyActivatorRelationKit.getRelation().getTokenByRelation(object : IDataCallBack<String> {
                override fun onSuccess(result: String) {
                    if (requestId != mTokenRequestId) return
                    // The fetched token is written back into the builder, which is where active
                    // reads it from.
                    builder.token = result
                    active(builder)
                }

                // A token failure is reported as GET_TOKEN_FAILURE with the returned message, and
                // no activator is started.
                override fun onError(errorCode: String, errorMessage: String) {
                    builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode, errorMessage, TyDeviceActiveModeEnum.WN))
                }
            })
            return
        }
        active(builder)
    }

    /**
     * Called by start once a token is known; it reads context, token, hgwBean and timeOut from the
     * builder.
     */
    fun active(builder: TyDeviceActiveBuilder) {
        val tuyaGwActivatorBuilder = TuyaGwActivatorBuilder()
            .setContext(builder.context)
            .setToken(builder.token)
            .setHgwBean(builder.hgwBean)
            .setTimeOut(builder.timeOut)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onStep(step: String, data: Any) {
                    when (step) {
                        "device_find" -> {
                            builder.listener.onFind(data as String)
                        }
                        "device_bind_success" -> {
                            builder.listener.onBind((data as DeviceBean).devId)
                        }
                        else -> {}
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    // Code "1007" carries a JSON list of limit beans, and each accepted bean is
                    // tagged WN and reported one by one. Any other code becomes a single
                    // onActiveError.
                    if ("1007" == errorCode) {
                        val strongLimitBeanList2 = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if (strongLimitBeanList2 != null && !strongLimitBeanList2.isEmpty()) {
                            for (strongLimitBean in strongLimitBeanList2) {
                                if (checkLimitBean(strongLimitBean)) {
                                    strongLimitBean.mode = TyDeviceActiveModeEnum.WN
                                    builder.listener.onActiveLimited(strongLimitBean)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.WN))
                    }
                }
            })
        // Stored so stop() can halt it; stop() called while the token request is still pending
        // finds no activator to stop, and the token that comes later is dropped.
        mTyActivator = TyActivatorDeviceCoreKit.getActivatorInstance().newGwActivator(tuyaGwActivatorBuilder)
        mTyActivator?.start()
    }

    override fun stop() {
        // The counter is bumped before stopping, so a pending token callback is discarded even
        // when no activator exists yet.
        mTokenRequestId++
        mTyActivator?.stop()
        clearCache()
    }
}
