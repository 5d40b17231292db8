/*
 * Activates one multi-mode BLE device. start checks the uuid, then either uses the builder's token
 * or fetches one from the relation kit before calling realActivate. realActivate copies the
 * scanned device's fields, the token and the relation id into a MultiModeActivatorBean and starts
 * the BLE activator with a fixed timeout. Failures caused by an existing or strong binding go to
 * onActiveLimited, and all others go to onActiveError. mTokenRequestId links start and stop: stop
 * bumps it so that a token arriving afterwards does not start activation.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IMultiModeActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.MultiModeActivatorBean

/**
 * 多模激活
 */
internal class MultBleModeActivateUseCase : BaseActiveUseCase() {
    internal companion object {
        private const val TAG = "MultBleModeActivateUseCase"
    }
    /**
     * Assigned at the top of start, before validation. Calling stop before any start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uuid: String
    /**
     * Generation counter for token requests. Each request captures the value it was given, and
     * stop increments it to invalidate pending requests.
     */
    private var mTokenRequestId = 0
    override fun start(builder: TyDeviceActiveBuilder) {
        L.d(TAG, "start: $builder")
        uuid = builder.uuid
        // Returns before any token request, but uuid is already set, so stop can still use it.
        if (TextUtils.isEmpty(uuid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.MULT_BLE
                )
            )
            return
        }
        if (TextUtils.isEmpty(builder.token)) {
            val relation = TyActivatorRelationKit.getRelation()
            // Example: the first request captures 1. If stop then runs, the counter becomes 2, so
            // a later success with requestId 1 returns at the check below.
            val requestId = ++mTokenRequestId
            relation.getTokenByRelation(object : IDataCallBack<String> {
                override fun onSuccess(result: String) {
                    if (requestId != mTokenRequestId) return
                    // The fetched token is stored in the builder because realActivate reads the
                    // token from there.
                    builder.token = result
                    L.d(TAG, "getToken onSuccess: $builder")
                    realActivate(builder)
                }

                // Unlike onSuccess, this does not check the request id, so the error is still
                // reported after stop.
                override fun onError(errorCode: String, errorMessage: String) {
                    L.d(TAG, "getToken onError: $errorMessage")
                    builder.listener.onActiveError(
                        checkErrorBean(
                            TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                            errorMessage,
                            TyDeviceActiveModeEnum.MULT_BLE,uuid
                        )
                    )

                }

            })
        } else
            realActivate(builder)
    }

    override fun stop() {
        mTokenRequestId++
        L.d(TAG, "stopMultModeActivator: uuid = $uuid")
        // Stops by uuid on a newly obtained activator, not on the one used in realActivate.
        TyActivatorDeviceCoreKit.getActivator().newMultiModeActivator().stopActivator(uuid)
    }

    fun realActivate(builder: TyDeviceActiveBuilder) {
        val bean = MultiModeActivatorBean()
        // Device fields come from scanDeviceBean, while the earlier check used builder.uuid.
        var scanDeviceBean = builder.scanDeviceBean
        bean.deviceType = scanDeviceBean.deviceType
        bean.uuid = scanDeviceBean.uuid
        bean.address = scanDeviceBean.address
        bean.token = builder.token
        bean.productId = scanDeviceBean.productId
        bean.flag = scanDeviceBean.flag
        bean.homeId = TyActivatorRelationKit.getRelation().getRelationId()
        // 2 * 60 * 1000 evaluates to 120000.
        bean.timeout = 2 * 60 * 1000L
        TyActivatorDeviceCoreKit.getActivator().newMultiModeActivator()
            .startBleActivator(bean, object : IMultiModeActivatorListener {
                override fun onFailure(code: Int, msg: String?, handle: Any?) {
                    L.d(TAG, "onFailure: code = $code  msg = $msg")
                    // A handle that is not a ConfigErrorBean becomes null and falls through to the
                    // generic error branch.
                    val errorBean: ConfigErrorBean? = handle as? ConfigErrorBean
                    // Only the DEVICE_ALREADY_BIND and GUEST_NOT_SUPPORT_STRONG_BIND error codes
                    // are treated as limited rather than as errors.
                    if (errorBean != null && (TextUtils.equals(
                            errorBean.errorCode,
                            "DEVICE_ALREADY_BIND"
                        ) || TextUtils.equals(errorBean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND"))
                    ) {
                        // 处理已被绑定、强绑的情况
                        val activeLimitBean = TyDeviceActiveLimitBean()
                        activeLimitBean.errorCode = errorBean.errorCode
                        activeLimitBean.errorMsg = errorBean.errorMsg
                        activeLimitBean.iconUrl = errorBean.iconUrl
                        activeLimitBean.id = errorBean.devId
                        activeLimitBean.name = errorBean.name
                        // Uses the builder's uuid, not the one from scanDeviceBean.
                        activeLimitBean.uuid = builder.uuid
                        activeLimitBean.mode = TyDeviceActiveModeEnum.MULT_BLE
                        builder.listener.onActiveLimited(activeLimitBean)
                    } else {
                        // The numeric code is compared as a string with the WIFI_PASSWORD_ERROR
                        // code, so this flag is set only on an exact match.
                        val isPasswordError = TextUtils.equals(
                            code.toString(),
                            TyDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
                        )
                        builder.listener.onActiveError(
                            checkErrorBean(
                                code.toString(),
                                msg,
                                TyDeviceActiveModeEnum.MULT_BLE,uuid,isPasswordError
                            )
                        )
                    }

                }

                override fun onSuccess(deviceBean: DeviceBean?) {
                    L.d(TAG, "onSuccess: deviceBean = $deviceBean")
                    // A null deviceBean throws NullPointerException here instead of reaching the
                    // listener.
                    builder.listener.onActiveSuccess(deviceBean!!)
                }

            })
    }

}
