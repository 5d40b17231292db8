/*
 * Activates sig mesh sub-devices from the builder's search beans. It rejects an empty list, then
 * prepares a TuyaSigMeshActivatorBuilder with a timeout that grows with the device count and a
 * listener that passes per-device results to the builder's listener. It then asks the relation kit
 * to query or create the MiveRen network. Only when that network bean arrives does it stop the
 * MiveRen client, attach the bean, and create and start the activator. Until then
 * mTyBlueMeshActivator stays null, so calling stop() earlier does nothing.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyMeshDeviceActiveListener
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener
import com.tuya.smart.android.blemesh.builder.TuyaSigMeshActivatorBuilder
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.SigMeshBean

/**
 * Sig mesh sub device active usecase
 * 组网密钥添加子设备
 * @constructor Create empty MiveRenSubDeviceActiveUseCase
 */
internal class MiveRenSubDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Assigned only inside the network query's success callback; stop() and the "103" error branch
     * both go through it and do nothing while it is null.
     */
    private var mTyBlueMeshActivator: ITuyaBlueMeshActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // A null or empty search list reports INVALID_PARAMETER with an empty message and returns
        // before any network query is made.
        if (builder.meshSearchBeans.isNullOrEmpty()) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.MIVEREN_SUB
                )
            )
            return
        }

        // 100 base, plus 30 for every device beyond the third
        val mMaxTimeOut = 100 + 30 * (builder.meshSearchBeans.size - 3)
        // Example: 5 devices give 100 + 30 * 2 = 160. With three or fewer the ternary passes 100
        // directly, so mMaxTimeOut (40 for one device) is ignored. The builder is only configured
        // here; no activator exists until the network bean is attached.
        val blueActiveBuilder = TuyaSigMeshActivatorBuilder()
            .setSearchDeviceBeans(builder.meshSearchBeans)
            .setTimeOut(
                if (builder.meshSearchBeans.size > 3)
                    mMaxTimeOut
                else
                    100
            )
            .setTuyaBlueMeshActivatorListener(object : ITuyaBlueMeshActivatorListener {
                // Builds one TyDeviceActiveErrorBean per failing mac, always tagged MIVEREN_SUB,
                // before choosing the error code.
                override fun onError(mac: String, errorCode: String, errorMsg: String) {
                    val errorBean = TyDeviceActiveErrorBean()
                    errorBean.id = mac
                    errorBean.errMsg = errorMsg
                    errorBean.mode = TyDeviceActiveModeEnum.MIVEREN_SUB
                    when (errorCode) {
                        "103" -> {
                            // Code "103" stops the whole activator and is reported even when mac
                            // is empty, unlike every other code.
                            mTyBlueMeshActivator?.stopActivator()
                            errorBean.errCode =
                                TyDeviceActiveErrorCode.BUSINESS_NETWORK_ERROR.errorCode
                        }
                        else -> {
                            // For any other code, an empty mac drops the error without calling the
                            // listener.
                            if (TextUtils.isEmpty(mac))
                                return
                            // "20019" becomes MESH_FAILURE_CAN_RETRY with canRetry set; all
                            // remaining codes pass through unchanged as errCode.
                            if (errorCode == "20019") {
                                /**
                                 * 组网失败，可以重试
                                 */
                                errorBean.errCode =
                                    TyDeviceActiveErrorCode.MESH_FAILURE_CAN_RETRY.errorCode
                                errorBean.canRetry = true
                            } else {
                                errorBean.errCode = errorCode
                            }
                        }
                    }
                    builder.listener.onActiveError(errorBean)
                }

                // The listener must implement ITyMeshDeviceActiveListener, since this cast throws
                // ClassCastException otherwise.
                override fun onFinish() {
                    (builder.listener as ITyMeshDeviceActiveListener).onFinish()
                }

                override fun onSuccess(mac: String, deviceBean: DeviceBean) {
                    builder.listener.onActiveSuccess(deviceBean)
                }

            })

        // Activation waits on this query; on failure the error goes through checkErrorBean and no
        // activator is ever created.
        TyActivatorRelationKit.getRelation().queryAndCreateMiveRenNetwork(object : IDataCallBack<SigMeshBean> {
            override fun onError(errorCode: String, errorMessage: String) {
                builder.listener.onActiveError(
                    checkErrorBean(
                        errorCode,
                        errorMessage,
                        TyDeviceActiveModeEnum.MIVEREN_SUB
                    )
                )
            }

            override fun onSuccess(result: SigMeshBean) {
                // The MiveRen client is stopped before the activator is created and started, in
                // this order.
                TyActivatorDeviceCoreKit.getMiveRenClient().stopClient()
                blueActiveBuilder.setMiveRenBean(result)
                mTyBlueMeshActivator =
                    TyActivatorDeviceCoreKit.getBlueMeshConfig().newSigActivator(blueActiveBuilder)
                mTyBlueMeshActivator?.startActivator()
            }

        })
    }

    override fun stop() {
        mTyBlueMeshActivator?.stopActivator()
    }
}
