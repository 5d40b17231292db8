/*
 * Starts multi-mode activation of a scanned Zigbee sub-device. start saves and checks the uuid.
 * realActivate fills a MultiModeActivatorBean from the scanned device, the relation id and the
 * gateway id, and hands it with a listener to the multi-mode activator. Failures whose
 * ConfigErrorBean code is DEVICE_ALREADY_BIND or GUEST_NOT_SUPPORT_STRONG_BIND become limited
 * results, and all other failures become errors tagged ZIGBEE_SUB. stop cancels by the uuid saved
 * in start, so start must run first.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IMultiModeActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.MultiModeActivatorBean

internal class ZigbeeSubMultModeActivateUseCase : BaseActiveUseCase() {
    /**
     * Being lateinit, it is read by stop and by the error path, so calling stop before start
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var uuid: String

    /**
     * 获取激活
     */
    private fun realActivate(builder: TyDeviceActiveBuilder) {
        val multiModeActivatorBean = MultiModeActivatorBean().apply {
            this.deviceType = builder.scanDeviceBean.deviceType
            this.uuid = builder.scanDeviceBean.uuid
            this.address = builder.scanDeviceBean.address
            this.mac = builder.scanDeviceBean.mac
            // The relation id from the relation kit is used as homeId, and the builder's gateway
            // id as devId.
            this.homeId = TyActivatorRelationKit.getRelation().relationId
            this.devId = builder.gwId
            // 一阶段超时
            this.phase1Timeout = 60000
            // 两阶段超时
            this.timeout = 120000
        }
        val activatorListener: IMultiModeActivatorListener = object : IMultiModeActivatorListener {
            override fun onSuccess(deviceBean: DeviceBean?) {
                L.d(TAG, "onSuccess: deviceBean = $deviceBean")
                // deviceBean is force-unwrapped, so a null success bean throws here instead of
                // reaching the listener.
                builder.listener.onActiveSuccess(deviceBean!!)
            }

            override fun onFailure(code: Int, msg: String?, handle: Any?) {
                L.d(TAG, "onFailure: code = $code  msg = $msg")
                // handle is used only when it is a ConfigErrorBean; any other type, or null, falls
                // through to the plain error path.
                val configErrorBean: ConfigErrorBean? = handle as? ConfigErrorBean
                if (configErrorBean != null && (TextUtils.equals(configErrorBean.errorCode, "DEVICE_ALREADY_BIND") || TextUtils.equals(configErrorBean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND"))) {
                    builder.listener.onActiveLimited(TyDeviceActiveLimitBean().apply {
                        this.errorCode = configErrorBean.errorCode
                        this.errorMsg = configErrorBean.errorMsg
                        this.iconUrl = configErrorBean.iconUrl
                        this.id = configErrorBean.devId
                        this.name = configErrorBean.name
                        // The limit bean's uuid comes from the builder, the same value that start
                        // stored in the uuid field.
                        this.uuid = builder.uuid
                        this.mode = TyDeviceActiveModeEnum.ZIGBEE_SUB
                    })
                } else {
                    // The numeric code is compared as text against the password-error code, and
                    // the result goes to checkErrorBean as its flag.
                    val isPasswordError = TextUtils.equals(code.toString(), TyDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode)
                    builder.listener.onActiveError(
                        checkErrorBean(code.toString(), msg, TyDeviceActiveModeEnum.ZIGBEE_SUB, uuid, isPasswordError)
                    )
                }
            }
        }
        TyActivatorDeviceCoreKit.getActivator().newMultiModeActivator().startActivator(multiModeActivatorBean, activatorListener)
    }

    override fun stop() {
        L.d(TAG, "stopMultModeActivator: uuid = $uuid")
        // A fresh multi-mode activator handle is obtained, and the run is identified only by uuid.
        TyActivatorDeviceCoreKit.getActivator().newMultiModeActivator().stopActivator(uuid)
    }

    companion object {
        private const val TAG = "MultModeActivateUseCase"
    }

    override fun start(builder: TyDeviceActiveBuilder) {
        L.d(TAG, "start: $builder")
        uuid = builder.uuid
        // The uuid is taken from the builder, not from scanDeviceBean, and it must be non-empty
        // before any activation starts.
        if (TextUtils.isEmpty(uuid)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.ZIGBEE_SUB))
            return
        }
        realActivate(builder)
    }
}
