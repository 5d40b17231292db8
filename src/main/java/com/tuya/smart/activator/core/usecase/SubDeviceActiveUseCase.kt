/*
 * Runs sub-device activation through a gateway. start checks the gateway id and builds a
 * TuyaGwSubDevActivatorBuilder whose listener turns SDK callbacks into calls on the builder's own
 * listener, then creates and starts the activator. Step events become onFind or onBind, and a
 * success is passed on only when checkSuccessBean accepts the bean. Errors become either limited
 * results or a plain error, all tagged with mode SUB. stop halts the stored activator and then
 * calls clearCache.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

internal class SubDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Set by start and kept so stop can halt it; it stays null when start returns early, and then
     * stop only clears the cache.
     */
    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // An empty or null gateway id ends here with INVALID_PARAMETER, and no activator is
        // created.
        if (TextUtils.isEmpty(builder.gwId)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.SUB))
            return
        }
        val tuyaGwSubDevActivatorBuilder = TuyaGwSubDevActivatorBuilder()
            .setDevId(builder.gwId)
            .setTimeOut(builder.timeOut)
            .setListener(object : ITuyaSmartActivatorListener {
                // Only the two step names below are forwarded and any other step is ignored; the
                // casts assume a String for a found device and a DeviceBean for a bound one.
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
                    // For code "1007", errorMsg is read as a JSON array of limit beans, and no
                    // onActiveError is sent. Each bean that checkLimitBean accepts is tagged SUB
                    // and reported on its own, so one error can give several onActiveLimited
                    // calls, or none for a null or empty list.
                    if ("1007" == errorCode) {
                        val strongLimitBeanList = JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if (strongLimitBeanList != null && !strongLimitBeanList.isEmpty()) {
                            for (tuyaDeviceActiveLimitBean in strongLimitBeanList) {
                                if (checkLimitBean(tuyaDeviceActiveLimitBean)) {
                                    tuyaDeviceActiveLimitBean.mode = TyDeviceActiveModeEnum.SUB
                                    builder.listener.onActiveLimited(tuyaDeviceActiveLimitBean)
                                }
                            }
                        }
                    } else {
                        builder.listener.onActiveError(checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.SUB))
                    }
                }
            })
        mTyActivator = TyActivatorDeviceCoreKit.getActivatorInstance().newTuyaGwActivator().newSubDevActivator(tuyaGwSubDevActivatorBuilder)
        mTyActivator?.start()
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }

}
