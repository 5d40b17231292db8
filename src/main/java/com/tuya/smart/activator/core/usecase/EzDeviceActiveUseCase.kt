/*
 * Runs Wi-Fi EZ (smartConfig) activation with the same flow as the AP case. Parameters are
 * checked, an SDK ActivatorBuilder is set up with the TY_EZ model, and the activator is created
 * and started. The builder's listener receives bind and find steps and success deduplicated by
 * device id. For error 1007 it receives each new limit bean, tagged with EZ mode. stop halts the
 * activator and clears the dedup maps.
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
import com.tuya.smart.sdk.enums.ActivatorModelEnum

/**
 *  @Description Wi-Fi EZ(smartConfig) 模式配网
 */
internal class EzDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Null until a valid start, and kept so stop can halt it.
     */
    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // SSID and token must be non-empty; otherwise INVALID_PARAMETER is reported and nothing is
        // started.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.EZ
                )
            )
            return
        }
        val build = ActivatorBuilder<DeviceBean>()
            .setSsid(builder.ssid)
            .setContext(builder.context)
            .setPassword(builder.password)
            .setActivatorModel(ActivatorModelEnum.TY_EZ)
            .setTimeOut(builder.timeOut.toLong())
            .setToken(builder.token)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onStep(step: String, data: Any) {
                    // Other step names are ignored. The casts throw if the payloads are not a
                    // DeviceBean and a String.
                    if (step == "device_bind_success") {
                        val deviceBean = data as DeviceBean
                        builder.listener.onBind(deviceBean.devId)
                    } else if (step == "device_find") {
                        builder.listener.onFind(data as String)
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    // A success whose devId was already seen since the last clearCache is dropped.
                    if (!checkSuccessBean(deviceBean)) {
                        return
                    }
                    builder.listener.onActiveSuccess(deviceBean)
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    // For 1007, the message field is a JSON array of limit beans. isNullOrEmpty
                    // also covers a null result from parseArray.
                    if (errorCode == "1007") {
                        val beans =
                            JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if (!beans.isNullOrEmpty()) {
                            for (bean in beans) {
                                // Skips beans that lack both uuid and id, and beans already
                                // reported; the key is uuid first, then id.
                                if (!checkLimitBean(bean)) {
                                    continue
                                }
                                bean.mode = TyDeviceActiveModeEnum.EZ
                                builder.listener.onActiveLimited(bean)
                            }
                        }
                    } else {
                        // Any other code is forwarded as an error with canRetry false and no uuid.
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg, TyDeviceActiveModeEnum.EZ
                            )
                        )
                    }
                }
            })
        // Created with newMultiActivator, whereas the AP case uses newActivator.
        mTyActivator =
            TyActivatorDeviceCoreKit.getActivatorInstance().newMultiActivator(build)
        mTyActivator?.start()
    }

    override fun stop() {
        mTyActivator?.stop()
        // Clearing after the stop means devices seen in this session no longer suppress reports in
        // a later one.
        clearCache()
    }

}
