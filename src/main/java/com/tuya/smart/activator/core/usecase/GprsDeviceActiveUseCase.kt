/*
 * Binds a GPRS device by its uuid through the relation kit, then loads the resulting device and
 * hands it to the caller's listener. Two asynchronous steps are chained: the bind returns a device
 * id, and queryDev turns that id into a DeviceBean. A failure at either step, and a bind that
 * returns no id, all become onActiveError tagged with GPRS. stop destroys the business object held
 * in mBusiness.
 */
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.usecase.business.TyDeviceActiveBusiness
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

internal class GprsDeviceActiveUseCase: BaseActiveUseCase() {
    /**
     * Created together with the use case; stop calls onDestroy on it.
     */
    private val mBusiness = TyDeviceActiveBusiness()

    override fun start(builder: TyDeviceActiveBuilder) {
        // The bind delivers the new device id as the String result to onSuccess.
        TyActivatorRelationKit.getRelation().bindGprsDevice(builder.uuid, builder.uuid, object: Business.ResultListener<String> {
            override fun onFailure(
                businessResponse: BusinessResponse?,
                bizResult: String?,
                apiName: String?
            ) {
                // Missing response fields turn into empty strings, so checkErrorBean always
                // receives a non-null code and message.
                builder.listener.onActiveError(checkErrorBean(businessResponse?.errorCode?:"", businessResponse?.errorMsg?:"", TyDeviceActiveModeEnum.GPRS))
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                devId: String?,
                apiName: String?
            ) {
                // Without a device id there is nothing to query, so this case is reported with
                // code "1006" and "data is null" instead.
                if (devId == null) {
                    builder.listener.onActiveError(checkErrorBean("1006", "data is null", TyDeviceActiveModeEnum.GPRS))
                    return
                }
                // Second step: the id from the bind is used to fetch the full DeviceBean that the
                // listener receives.
                TyActivatorDeviceCoreKit.getDataInstance().queryDev(devId, object: ITuyaDataCallback<DeviceBean> {
                    override fun onSuccess(result: DeviceBean?) {
                        // Only a non-null bean reaches onActiveSuccess.
                        if (result != null) {
                            builder.listener.onActiveSuccess(result)
                        }
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        // As with a bind failure, null codes and messages become empty strings
                        // before GPRS is attached.
                        builder.listener.onActiveError(checkErrorBean(errorCode?:"", errorMsg?:"", TyDeviceActiveModeEnum.GPRS))
                    }

                })
            }

        })
    }

    override fun stop() {
        // Here stop only destroys the business object; it does not stop the bind or the query.
        mBusiness?.onDestroy()
    }

}
