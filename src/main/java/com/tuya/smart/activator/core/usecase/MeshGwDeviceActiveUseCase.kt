/*
 * Activates devices through a mesh gateway over Wi-Fi. start requires an SSID, then takes the
 * first cached mesh network from the relation kit or asks the kit to query and create one.
 * realStart configures a blue mesh Wi-Fi activator with that mesh, the Wi-Fi credentials, the
 * search beans and the relation id as home id. Each bound device is reported to the listener as it
 * arrives; at finish, an error is reported first if none bound. stop halts the activator that
 * realStart saved.
 */
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyMeshDeviceActiveListener
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator
import com.tuya.smart.sdk.bean.BlueMeshBean
import com.tuya.smart.sdk.bean.DeviceBean

internal class MeshGwDeviceActiveUseCase : BaseActiveUseCase() {
    companion object {
        private const val TAG = "MeshGwDeviceActiveUseCase"
    }

    private var mTyBlueMeshActivator: ITuyaBlueMeshActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // Read before the SSID check; when the cache holds several networks, only the first one is
        // used.
        val blueMeshBeans = TyActivatorRelationKit.getRelation().meshDeviceListFromCache
        if (builder.ssid.isNullOrEmpty()) {
            L.e(TAG, "meshBean or ssid  is empty!")
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.MESH_GW
                )
            )
            return
        }
        // An empty cache triggers an asynchronous query-and-create call, and any failure code from
        // it is passed through unchanged with MESH_GW.
        if (blueMeshBeans.isEmpty()) {
            TyActivatorRelationKit.getRelation()
                .queryAndCreateMeshNetwork(object : IDataCallBack<BlueMeshBean> {
                    override fun onSuccess(result: BlueMeshBean) {
                        realStart(builder, result)
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMessage,
                                TyDeviceActiveModeEnum.MESH_GW
                            )
                        )
                    }
                })
        } else {
            realStart(builder, blueMeshBeans[0])
        }
    }

    internal fun realStart(activeBuilder: TyDeviceActiveBuilder, meshBean: BlueMeshBean) {
        // Local to this realStart call, so each activation run counts only its own successes;
        // onFinish needs just its size.
        val devResponses: MutableList<DeviceBean> = ArrayList()
        val builder = TuyaBlueMeshActivatorBuilder()
            .setWifiSsid(activeBuilder.ssid)
            .setWifiPassword(activeBuilder.password)
            .setSearchDeviceBeans(activeBuilder.meshSearchBeans)
            .setVersion("2.2")
            .setBlueMeshBean(meshBean)
            .setHomeId(TyActivatorRelationKit.getRelation().getRelationId())
            .setTuyaBlueMeshActivatorListener(object : ITuyaBlueMeshActivatorListener {
                override fun onFinish() {
                    // For example, if every searched device fails, onError records nothing and the
                    // size stays 0, so the listener gets the 1006 error followed by onFinish. A
                    // single success skips the error.
                    if (devResponses.size == 0) {
                        activeBuilder.listener.onActiveError(
                            checkErrorBean(
                                "1006",
                                "there is no device bind success",
                                TyDeviceActiveModeEnum.MESH_GW
                            )
                        )
                    }
                    (activeBuilder.listener as ITyMeshDeviceActiveListener).onFinish()
                }

                override fun onSuccess(mac: String, devBean: DeviceBean) {
                    devResponses.add(devBean)
                    activeBuilder.listener.onActiveSuccess(devBean)
                }

                override fun onError(mac: String, errorCode: String, errorMsg: String) {
                    // per-device errors are not reported; onFinish handles the no-device case
                }
            })
        // Stored so stop can reach it; stop does nothing if realStart has not run yet.
        mTyBlueMeshActivator = TyActivatorDeviceCoreKit.getBlueMeshConfig()
            .newWifiActivator(builder)
        mTyBlueMeshActivator?.startActivator()
    }

    override fun stop() {
        mTyBlueMeshActivator?.stopActivator()
    }
}
