/*
 * Activates a BLE/CAT1 device, identified by builder.uuid, through the core kit's BLE manager. If
 * the builder has no token, one is first fetched from the relation kit. start checks the uuid,
 * waits for the token callback when needed, then calls active, which passes the token in an
 * options map and maps the config listener's results onto builder.listener. Bind conflicts become
 * onActiveLimited; other failures become onActiveError, retryable only for a Wi-Fi password error.
 * Unlike the Wi-Fi cases, success and limit reports skip the base-class dedup maps, and stop does
 * not clear them.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.HashMap

/**
 *  @Description BLE/CAT1的激活配网
 */
internal class BleCat1DeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Saved from the builder so stop and the error beans can refer to the device being configured.
     * When it is empty, stop only sets the flag.
     */
    private var currentBleUuid: String? = null

    /**
     * Set by stop so a token that arrives afterwards does not begin the BLE config.
     */
    private var stopped = false

    companion object {
        /**
         * Key under which the token is passed in the startBleConfig options.
         */
        private const val TOKEN = "token"
    }

    override fun start(builder: TyDeviceActiveBuilder) {
        currentBleUuid = builder.uuid
        // Reset on each start so an earlier stop does not block this session's token callback.
        stopped = false
        if (TextUtils.isEmpty(currentBleUuid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.BLE_CAT1
                )
            )
            return
        }
        // With a token already present, active runs at once. Otherwise the token is fetched first
        // and written into the builder, where active reads it.
        if (TextUtils.isEmpty(builder.token)) {
            TyActivatorRelationKit.getRelation().getTokenByRelation(object :
                IDataCallBack<String> {
                // A token failure is reported as GET_TOKEN_FAILURE with the relation kit's
                // message, and the kit's own error code is dropped.
                override fun onError(errorCode: String, errorMessage: String) {
                    builder.listener.onActiveError(
                        checkErrorBean(
                            TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                            errorMessage,
                            TyDeviceActiveModeEnum.BLE_CAT1,
                            currentBleUuid,
                        )
                    )
                }

                override fun onSuccess(result: String) {
                    // If stop ran while the token request was pending, the token is discarded and
                    // no BLE config starts.
                    if (stopped) {
                        return
                    }
                    builder.token = result
                    active(builder)
                }
            })
        } else {
            active(builder)
        }
    }

    override fun stop() {
        stopped = true
        // stopBleConfig is called only when a uuid was given. A start with an empty uuid never
        // begins config, so there is nothing to stop.
        if (!TextUtils.isEmpty(currentBleUuid)) {
            TyActivatorDeviceCoreKit.getBleManager().stopBleConfig(currentBleUuid)
        }
    }

    private fun active(builder: TyDeviceActiveBuilder) {
        // The BLE manager takes extra parameters as a map, and only the token is set here.
        val options: MutableMap<String, Any?> = HashMap<String, Any?>()
        options[TOKEN] = builder.token
        TyActivatorDeviceCoreKit.getBleManager().startBleConfig(
            TyActivatorRelationKit.getRelation().relationId,
            builder.uuid,
            options,
            object : ITuyaBleConfigListener {
                override fun onFail(code: String, msg: String, handle: Any?) {
                    val errorBean = handle as? ConfigErrorBean
                    // DEVICE_ALREADY_BIND and GUEST_NOT_SUPPORT_STRONG_BIND are reported as a
                    // limit carrying the device's icon, name and id, not as an error. A handle
                    // that is not a ConfigErrorBean always falls to the error branch.
                    if (errorBean != null && (TextUtils.equals(
                            errorBean.errorCode,
                            "DEVICE_ALREADY_BIND"
                        )
                                || TextUtils.equals(
                            errorBean.errorCode,
                            "GUEST_NOT_SUPPORT_STRONG_BIND"
                        ))
                    ) {
                        builder.listener.onActiveLimited(TyDeviceActiveLimitBean().apply {
                            this.errorCode = errorBean.errorCode
                            this.errorMsg = errorBean.errorMsg
                            this.iconUrl = errorBean.iconUrl
                            this.id = errorBean.devId
                            this.name = errorBean.name
                            // The uuid comes from the builder, while id is the error bean's devId.
                            this.uuid = builder.uuid
                            this.mode = TyDeviceActiveModeEnum.BLE_CAT1
                        })
                    } else {
                        // Only a Wi-Fi password error is marked retryable; every other failure
                        // code gets canRetry false.
                        val canRetry =
                            TextUtils.equals(
                                code,
                                TyDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
                            )
                        builder.listener.onActiveError(
                            checkErrorBean(
                                code,
                                msg, TyDeviceActiveModeEnum.BLE_CAT1,
                                currentBleUuid,
                                canRetry
                            )
                        )
                    }
                }

                override fun onSuccess(deviceBean: DeviceBean) {
                    // Forwarded without checkSuccessBean, so every repeated success callback is
                    // passed on.
                    builder.listener.onActiveSuccess(deviceBean)
                }
            })
    }
}
