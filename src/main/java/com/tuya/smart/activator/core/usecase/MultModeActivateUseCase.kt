/*
 * Runs a combined BLE and Wi-Fi activation for one scanned device and reports the outcome to
 * builder.listener. start checks uuid and ssid, fetches a token through the relation kit when the
 * builder has none, and then realActivate fills a MultiModeActivatorBean and starts the core kit's
 * multi-mode activator. Results come back as a success, as a limited-bind notice for two specific
 * server error codes, or as an error built by checkErrorBean. start and stop share
 * mTokenRequestId, so a token that arrives after stop does not start activation. stop halts the
 * activator by the uuid saved in start.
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

internal class MultModeActivateUseCase : BaseActiveUseCase() {

    /**
     * Set in start and read by stop and the error callbacks, so calling stop before any start
     * throws because the property is lateinit.
     */
    private lateinit var uuid: String
    /**
     * Generation counter: each token request captures its value, and stop increments it to
     * invalidate pending requests.
     */
    private var mTokenRequestId = 0
    override fun start(builder: TyDeviceActiveBuilder) {
        L.d(TAG, "start: $builder")
        uuid = builder.uuid
        // A missing uuid or ssid fails at once with INVALID_PARAMETER, and no uuid is passed to
        // checkErrorBean because none is usable.
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(builder.ssid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.BLE_WIFI
                )
            )
        } else {
            // This makes sure realActivate always copies a non-null password into the bean.
            if (builder.password == null) builder.password = ""
            if (TextUtils.isEmpty(builder.token)) {
                // Example: the first start makes requestId 1, and a later stop raises the counter
                // to 2, so the check in onSuccess compares 1 with 2 and returns early.
                val requestId = ++mTokenRequestId
                TyActivatorRelationKit.getRelation().getTokenByRelation(object : IDataCallBack<String> {
                    override fun onError(errorCode: String, errorMessage: String) {
                        L.d(TAG, "getToken onError: $errorMessage")
                        builder.listener.onActiveError(
                            checkErrorBean(
                                TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                                errorMessage, TyDeviceActiveModeEnum.BLE_WIFI, uuid
                            )
                        )
                    }

                    override fun onSuccess(result: String) {
                        // This drops a token that belongs to a request superseded by stop.
                        if (requestId != mTokenRequestId) return
                        // The token is stored on the builder so that realActivate reads it from
                        // the same field as a token the caller supplied.
                        builder.token = result
                        L.d(TAG, "getToken onSuccess: $builder")
                        realActivate(builder)
                    }

                })
            } else {
                realActivate(builder)
            }
        }
    }

    override fun stop() {
        mTokenRequestId++
        L.d(TAG, "stopMultModeActivator: uuid = $uuid")
        val activator = TyActivatorDeviceCoreKit.getActivator().newMultiModeActivator()
        activator.stopActivator(uuid)
    }

    fun realActivate(builder: TyDeviceActiveBuilder) {
        val bean = MultiModeActivatorBean()
        // Device identity and productId come from scanDeviceBean, network credentials and the
        // token come from the builder, and homeId is the relation kit's current relationId.
        builder.scanDeviceBean.let {
            bean.deviceType = it.deviceType
            bean.uuid = it.uuid
            bean.address = it.address
            bean.mac = it.mac

            bean.ssid = builder.ssid
            bean.pwd = builder.password

            bean.token = builder.token
            bean.productId = it.productId
            bean.homeId = TyActivatorRelationKit.getRelation().relationId
        }

        // These are fixed values, and phase1Timeout is half of the overall timeout.
        bean.phase1Timeout = 60000
        bean.timeout = 120000

        L.d(TAG, "pid = ${builder.scanDeviceBean.productId}")
        // Each call creates a new activator instance, and stop also creates its own instance and
        // stops it by uuid, so cancellation depends on uuid rather than on this object.
        TyActivatorDeviceCoreKit.getActivator().newMultiModeActivator()
            .startActivator(bean, object : IMultiModeActivatorListener {
                override fun onSuccess(deviceBean: DeviceBean?) {
                    L.d(TAG, "onSuccess: deviceBean = $deviceBean")
                    builder.listener.onActiveSuccess(deviceBean!!)
                }

                override fun onFailure(code: Int, msg: String?, handle: Any?) {
                    L.d(TAG, "onFailure: code = $code  msg = $msg")
                    // Only a ConfigErrorBean handle can lead to the limited path, and any other
                    // handle falls through to the generic error.
                    val configErrorBean = handle as? ConfigErrorBean
                    // These two error codes go to onActiveLimited instead of onActiveError and
                    // carry the bound device's id, name and icon from the ConfigErrorBean.
                    if (configErrorBean != null && (TextUtils.equals(
                            configErrorBean.errorCode,
                            "DEVICE_ALREADY_BIND"
                        ) || TextUtils.equals(configErrorBean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND"))
                    ) {
                        builder.listener.onActiveLimited(TyDeviceActiveLimitBean().apply {
                            this.errorCode = configErrorBean.errorCode
                            this.errorMsg = configErrorBean.errorMsg
                            this.iconUrl = configErrorBean.iconUrl
                            this.id = configErrorBean.devId
                            this.name = configErrorBean.name
                            this.uuid = builder.uuid
                            this.mode = TyDeviceActiveModeEnum.BLE_WIFI
                        })
                    } else {
                        // tryAuto is true only when the numeric code, as a string, equals
                        // WIFI_PASSWORD_ERROR's errorCode, and it is passed through as the last
                        // argument of checkErrorBean.
                        val tryAuto =
                            TextUtils.equals(code.toString(), TyDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode)
                        builder.listener.onActiveError(
                            checkErrorBean(
                                code.toString(), msg, TyDeviceActiveModeEnum.BLE_WIFI, uuid, tryAuto
                            )
                        )
                    }
                }
            })
    }

    companion object {
        private const val TAG = "MultModeActivateUseCase"
    }
}
