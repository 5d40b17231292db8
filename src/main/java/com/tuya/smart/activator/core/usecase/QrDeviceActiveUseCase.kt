/*
 * Activates a device identified by a QR-scanned uuid, rejecting an empty uuid up front. It builds
 * a TuyaQRCodeActivatorBuilder from the relation id as home id, the builder's context and timeout,
 * and a listener that forwards SDK results to the builder's listener. It then creates and starts
 * the activator. Errors split two ways: code "1007" carries a JSON list of limit beans, each
 * reported as limited if checkLimitBean accepts it, while all other codes go through
 * checkErrorBean. Progress steps become onBind and onFind calls. stop() halts the activator and
 * then calls clearCache.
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
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * Qr code active usecase
 *
 * @constructor Create empty QrDeviceActiveUseCase
 */
internal class QrDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Kept so stop() can reach the running activator; null until start() passes the uuid check.
     */
    private var mTyActivator: ITuyaActivator? = null
    override fun start(builder: TyDeviceActiveBuilder) {
        if (TextUtils.isEmpty(builder.uuid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.QR
                )
            )
            return
        }
        val qrActiveBuilder = TuyaQRCodeActivatorBuilder()
            .setUuid(builder.uuid)
            .setHomeId(TyActivatorRelationKit.getRelation().relationId)
            .setContext(builder.context)
            .setTimeOut(builder.timeOut)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onError(errorCode: String, errorMsg: String) {
                    // "1007": the device is limited, errorMsg carries the limit beans
                    if ("1007" == errorCode) {
                        val list = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        // A null or empty parsed list produces no callback at all for this error.
                        if (!list.isNullOrEmpty()) {
                            list.forEach {
                                // Beans that checkLimitBean rejects are skipped silently; accepted
                                // ones are tagged QR before being forwarded.
                                if (checkLimitBean(it)) {
                                    it.mode = TyDeviceActiveModeEnum.QR
                                    builder.listener.onActiveLimited(it)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg,
                                TyDeviceActiveModeEnum.QR
                            )
                        )
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    // A device failing checkSuccessBean is dropped without any error callback.
                    if (checkSuccessBean(deviceBean))
                        builder.listener.onActiveSuccess(deviceBean)
                }

                override fun onStep(step: String, data: Any) {
                    // Only these two step names are handled; "device_bind_success" expects a
                    // DeviceBean and "device_find" a String, and either cast throws if data has
                    // another type.
                    when (step) {
                        "device_bind_success" -> {
                            val device = data as DeviceBean
                            builder.listener.onBind(device.devId)
                        }
                        "device_find" -> {
                            builder.listener.onFind(data as String)
                        }
                    }
                }
            })

        mTyActivator = TyActivatorDeviceCoreKit.getActivatorInstance()
            .newQRCodeDevActivator(qrActiveBuilder)
        mTyActivator?.start()
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
