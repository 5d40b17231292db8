/*
 * Activates an NB device from its uuid in two server steps: bindNBDevice through the relation kit,
 * then queryDev for the full DeviceBean using the devId that the bind returned. The queried bean
 * goes to onActiveSuccess. A failure at either step goes to onActiveError with NB mode, and null
 * codes or messages become empty strings.
 */
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

internal class NbDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Nothing is cancelled here, so a bind or query already in flight keeps running and its
     * callbacks still reach the listener.
     */
    override fun stop() {
    }

    override fun start(builder: TyDeviceActiveBuilder) {
        TyActivatorRelationKit.getRelation().bindNBDevice(builder.uuid, object : Business.ResultListener<DeviceBean> {
            override fun onFailure(businessResponse: BusinessResponse?, deviceBean: DeviceBean?, apiName: String?) {
                builder.listener.onActiveError(
                    checkErrorBean(
                        businessResponse?.errorCode ?: "",
                        businessResponse?.errorMsg ?: "", TyDeviceActiveModeEnum.NB
                    )
                )
            }

            override fun onSuccess(businessResponse: BusinessResponse?, deviceBean: DeviceBean?, aipName: String?) {
                // The elvis branch reports code "1006" with "data is null" when the bind succeeds
                // without a DeviceBean.
                deviceBean?.run {
                    // Inside run, devId is the bind result's id, and the bean passed on to the
                    // listener is the one returned by queryDev, not the bind result.
                    TyActivatorDeviceCoreKit.getDataInstance().queryDev(devId, object : ITuyaDataCallback<DeviceBean> {
                        override fun onSuccess(deviceBean: DeviceBean) {
                            builder.listener.onActiveSuccess(deviceBean)
                        }

                        override fun onError(errorCode: String?, errorMessage: String?) {
                            builder.listener.onActiveError(
                                checkErrorBean(
                                    errorCode ?: "",
                                    errorMessage ?: "", TyDeviceActiveModeEnum.NB
                                )
                            )
                        }
                    })
                } ?: builder.listener.onActiveError(checkErrorBean("1006","data is null", TyDeviceActiveModeEnum.NB))
            }
        })
    }
}
