/*
 * Runs Lightning-mode device activation. start checks that search beans are present and fetches a
 * token through the relation kit when the builder has none; active then hands the beans, timeout
 * and token to a Lightning activator from the core kit. The activator's callbacks reach the
 * builder's listener as success, per-device limit or error events, each tagged LIGHTNING.
 * mTokenRequestId is shared by start and stop, so a token that arrives after stop or after a newer
 * start is dropped. stop also halts the activator and calls clearCache.
 */
package com.tuya.smart.activator.core.usecase

import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.home.sdk.api.ITuyaLightningActivator
import com.tuya.smart.home.sdk.builder.TuyaLightningDevActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaDevActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

internal class LightningDeviceActiveUseCase : BaseActiveUseCase() {
    companion object {
        private const val TAG = "LightningDeviceActiveUsecase"
    }

    /**
     * Kept only so stop can halt the activator created by the latest active call; it stays null
     * until active runs.
     */
    private var mTyLightningActivator: ITuyaLightningActivator? = null
    /**
     * Generation counter for token requests: each start that needs a token increments it, and so
     * does stop, so only the newest unstopped request's success callback goes on to activate.
     */
    private var mTokenRequestId = 0

    override fun start(builder: TyDeviceActiveBuilder) {
        // A null or empty list is rejected with INVALID_PARAMETER before any token request is made
        // or any activator is created.
        if (builder.lightningSearchBeans == null || builder.lightningSearchBeans.isEmpty()) {
            L.d(TAG, "lightningSearchBeans is null")
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.LIGHTNING
                )
            )
            return
        }
        if (builder.token.isNullOrEmpty()) {
            // Captures this request's generation. For example, start sets it to 1 and stop bumps
            // the counter to 2, so a token arriving later sees 1 != 2 and returns without
            // activating.
            val requestId = ++mTokenRequestId
            TyActivatorRelationKit.getRelation()
                .getTokenByRelation(object : IDataCallBack<String> {
                    override fun onSuccess(result: String) {
                        if (requestId != mTokenRequestId) return
                        // The fetched token is written back onto the builder, so active reads it
                        // the same way as a token the caller supplied.
                        builder.token = result
                        active(builder)
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                                errorMessage, TyDeviceActiveModeEnum.LIGHTNING
                            )
                        )
                    }
                })
        } else {
            active(builder)
        }
    }

    /**
     * Expects activeBuilder.token to be set already; both branches of start reach this method only
     * after that.
     */
    internal fun active(activeBuilder: TyDeviceActiveBuilder) {
        L.d(TAG, "ligtning real active")
        val infraredBuilder = TuyaLightningDevActivatorBuilder()
            .setLightningSearchBeanList(activeBuilder.lightningSearchBeans)
            .setTimeOut(activeBuilder.timeOut)
            .setToken(activeBuilder.token)
            .setListener(object : ITuyaDevActivatorListener {
                override fun onActiveSuccess(devResp: DeviceBean) {
                    L.d(
                        TAG,
                        "onActiveSuccess : ${devResp.uuid} + ${devResp.getName()}"
                    )
                    // A success is forwarded only when checkSuccessBean accepts the bean;
                    // otherwise it is dropped without any listener call.
                    if (checkSuccessBean(devResp)) {
                        activeBuilder.listener.onActiveSuccess(devResp)
                    }
                }

                override fun onError(errorCode: String, errMsg: String) {
                    L.d(TAG, "onError : ${errorCode}  ----- $errMsg")
                    // "1007": the message carries a JSON list of limited devices
                    if ("1007" == errorCode) {
                        // Each parsed entry that passes checkLimitBean is tagged LIGHTNING and
                        // reported on its own. One error callback can therefore produce several
                        // onActiveLimited calls, or none if the list is null or empty.
                        val limitBeans =
                            JSON.parseArray(errMsg, TyDeviceActiveLimitBean::class.java)
                        if (limitBeans != null && !limitBeans.isEmpty()) {
                            for (limitBean in limitBeans) {
                                if (checkLimitBean(limitBean)) {
                                    limitBean.mode = TyDeviceActiveModeEnum.LIGHTNING
                                    activeBuilder.listener.onActiveLimited(limitBean)
                                }
                            }
                        }
                    } else {
                        // Any other code is passed through unchanged, wrapped by checkErrorBean
                        // with the LIGHTNING mode.
                        activeBuilder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errMsg,
                                TyDeviceActiveModeEnum.LIGHTNING
                            )
                        )
                    }
                }

            })
        // The reference is stored from apply, after startActive has already been called on the new
        // activator.
        mTyLightningActivator = TyActivatorDeviceCoreKit.getActivatorInstance()
            .newLightningActivator()
            .apply { startActive(infraredBuilder) }
    }


    override fun stop() {
        // Bumping the counter first invalidates any token request still in flight; the activator
        // is then stopped if one exists.
        mTokenRequestId++
        mTyLightningActivator?.stopActive()
        clearCache()
    }

}
