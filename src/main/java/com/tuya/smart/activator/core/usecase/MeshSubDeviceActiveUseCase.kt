/*
 * Activates a batch of scanned mesh sub-devices. start checks the search list and prepares an
 * activator config whose timeout grows with the device count. It then asks the relation kit to
 * query or create the mesh network. Only when that succeeds does it attach the network, create the
 * activator and start it. Per-device success and error callbacks, plus the final finish, go to the
 * builder's listener. mTyBlueMeshActivator is shared by the error callback and stop, so stop has
 * no effect until the network callback has created it.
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
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator
import com.tuya.smart.sdk.bean.BlueMeshBean
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * describe ： mesh子设备激活
 */
internal class MeshSubDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Stays null until the network query succeeds.
     */
    private var mTyBlueMeshActivator: ITuyaBlueMeshActivator? = null
    override fun start(builder: TyDeviceActiveBuilder) {
        // A null or empty list reports INVALID_PARAMETER with an empty message and returns before
        // any network request is made.
        if (builder.meshSearchBeans.isNullOrEmpty()){
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,"",TyDeviceActiveModeEnum.MESH_SUB))
            return
        }
        // 超过5个设备时，每多一个设备超时增加15
        val timeOut =
            if (builder.meshSearchBeans.size > 5) 100 + (builder.meshSearchBeans.size - 5) * 15 else 100
        // At this point the config has no mesh bean. The network callback adds it before the
        // activator is built. Example timeout: 8 devices give 100 + 3 * 15 = 145.
        val blueMeshActivatorBuilder = TuyaBlueMeshActivatorBuilder()
            .setSearchDeviceBeans(builder.meshSearchBeans)
            .setVersion("1.0")
            .setTimeOut(timeOut)
            .setTuyaBlueMeshActivatorListener(object :
                ITuyaBlueMeshActivatorListener {
                override fun onError(mac: String, errorCode: String, errorMsg: String) {
                    val activeError = TyDeviceActiveErrorBean()
                    activeError.id = mac
                    activeError.errMsg = errorMsg
                    activeError.mode = TyDeviceActiveModeEnum.MESH_SUB
                    when (errorCode) {
                        "103" -> {
                            // This code stops the whole activator, not just one device. The error
                            // is then reported as BUSINESS_NETWORK_ERROR, even when mac is empty.
                            mTyBlueMeshActivator?.stopActivator()
                            val activeLimitBean =
                                TyDeviceActiveErrorCode.BUSINESS_NETWORK_ERROR.errorCode
                            activeError.errCode = activeLimitBean
                        }
                        "20019" -> {
                            // For this code and the else branch, an error with an empty mac is
                            // dropped without calling the listener.
                            if (TextUtils.isEmpty(mac))
                                return
                            activeError.errCode =
                                TyDeviceActiveErrorCode.MESH_FAILURE_CAN_RETRY.errorCode
                            // This is the only branch that marks the error as retryable.
                            activeError.canRetry =true
                        }
                        else -> {
                            if (TextUtils.isEmpty(mac))
                                return
                            activeError.errCode = errorCode
                        }
                    }
                    builder.listener.onActiveError(activeError)
                }

                override fun onSuccess(mac: String, deviceBean: DeviceBean) {
                    builder.listener.onActiveSuccess(deviceBean)
                }

                // The listener must implement ITyMeshDeviceActiveListener, otherwise this cast
                // throws ClassCastException.
                override fun onFinish() {
                    (builder.listener as ITyMeshDeviceActiveListener).onFinish()
                }
            })
        TyActivatorRelationKit.getRelation()
            .queryAndCreateMeshNetwork(object : IDataCallBack<BlueMeshBean> {
                override fun onSuccess(result: BlueMeshBean) {
                    // The mesh client is stopped before the activator is created and started.
                    TyActivatorDeviceCoreKit.getBlueMeshClient().stopClient() // 停止mesh客户端
                    blueMeshActivatorBuilder.setBlueMeshBean(result)
                    // Replaces any earlier activator reference, so stop only reaches the most
                    // recent one.
                    mTyBlueMeshActivator =
                        TyActivatorDeviceCoreKit.getBlueMeshConfig().newActivator(blueMeshActivatorBuilder)
                    mTyBlueMeshActivator?.startActivator()
                }

                // If the network cannot be queried or created, no activator is made and only this
                // error reaches the listener.
                override fun onError(errorCode: String, errorMessage: String) {
                    builder.listener.onActiveError(
                        checkErrorBean(
                            errorCode,
                            errorMessage,
                            TyDeviceActiveModeEnum.MESH_SUB
                        )
                    )
                }
            })
    }


    /**
     * Does nothing if the network callback has not yet run.
     */
    override fun stop() {
        mTyBlueMeshActivator?.stopActivator()
    }
}
