/*
 * Runs Wi-Fi AP-mode device activation. It checks the builder, copies its fields into an SDK
 * ActivatorBuilder with a listener, and starts the activator that the core kit returns. SDK
 * callbacks are turned into calls on the builder's listener. Bind and find steps pass straight
 * through, and success is deduplicated by device id. Error code 1007 is parsed as a JSON list of
 * limit beans, and each bean is deduplicated before it is reported. The dedup maps come from
 * BaseActiveUseCase and are cleared only by stop, so devices seen before stop are reported again
 * after a new start.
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
 *  @Description Wi-Fi AP 模式配网
 */
internal class ApDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Kept so stop can reach the activator created by the last start. It stays null if start
     * returned early on invalid parameters; stop then only clears the caches.
     */
    private var mTyActivator: ITuyaActivator? = null
    override fun start(builder: TyDeviceActiveBuilder) {
        // Both SSID and token are required, but an empty password is allowed. A missing value is
        // reported as INVALID_PARAMETER with an empty message, and no SDK activator is created.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.AP
                )
            )
            return
        }
        // The builder's timeout is widened to Long for the SDK. The listener set here is the only
        // path by which results reach builder.listener.
        val build = ActivatorBuilder<DeviceBean>()
            .setSsid(builder.ssid)
            .setContext(builder.context)
            .setPassword(builder.password)
            .setActivatorModel(ActivatorModelEnum.TY_AP)
            .setTimeOut(builder.timeOut.toLong())
            .setToken(builder.token)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onStep(step: String, data: Any) {
                    // Only these two step names are forwarded, and any other step is ignored. The
                    // casts throw unless the SDK sends a DeviceBean for bind success and a String
                    // for find.
                    if (step == "device_bind_success") {
                        val deviceBean = data as DeviceBean
                        builder.listener.onBind(deviceBean.devId)
                    } else if (step == "device_find") {
                        builder.listener.onFind(data as String)
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    // checkSuccessBean records the devId the first time and returns false
                    // afterwards. A repeated success for the same device therefore reaches the
                    // listener only once until the cache is cleared.
                    if (!checkSuccessBean(deviceBean)) {
                        return
                    }
                    builder.listener.onActiveSuccess(deviceBean)
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    // For code 1007, errorMsg holds a JSON array of limit beans instead of a
                    // message, so it is reported through onActiveLimited rather than
                    // onActiveError.
                    if (errorCode == "1007") {
                        val beans =
                            JSON.parseArray(errorMsg, TyDeviceActiveLimitBean::class.java)
                        if (beans != null && !beans.isEmpty()) {
                            for (bean in beans) {
                                // Beans with no uuid and no id, or whose key was already reported,
                                // are skipped. For example, two beans with uuid "a" yield a single
                                // onActiveLimited call.
                                if (!checkLimitBean(bean)) {
                                    continue
                                }
                                // Mode is overwritten to AP on each bean before it is reported.
                                bean.mode = TyDeviceActiveModeEnum.AP
                                builder.listener.onActiveLimited(bean)
                            }
                        }
                    } else {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg,
                                TyDeviceActiveModeEnum.AP
                            )
                        )
                    }
                }
            })
        // Built with newActivator, whereas the EZ case uses newMultiActivator.
        mTyActivator =
            TyActivatorDeviceCoreKit.getActivatorInstance().newActivator(build)
        mTyActivator?.start()
    }

    override fun stop() {
        mTyActivator?.stop()
        // Clears both dedup maps so the next session reports every device afresh.
        clearCache()
    }
}
