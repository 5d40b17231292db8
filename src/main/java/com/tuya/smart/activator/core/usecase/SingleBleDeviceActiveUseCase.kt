/*
 * Activates one scanned BLE device. start() remembers builder.uuid for stop() and rejects an empty
 * value. It copies the scan bean's address, type, product id, uuid and share flag, plus the
 * relation id and timeout, into a BleActivatorBean, then starts a new BLE activator with a
 * listener. A failure whose handle is a ConfigErrorBean with one of two binding codes becomes a
 * limited report; every other failure becomes an error bean carrying the uuid, and a null success
 * is ignored. stop() asks newBleActivator() for an activator again and stops it by the remembered
 * uuid.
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
import com.tuya.smart.sdk.api.IBleActivatorListener
import com.tuya.smart.sdk.bean.BleActivatorBean
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * Single ble device active usecase
 * 正常配网的激活
 * @constructor Create empty SingleBleDeviceActiveUsecase
 */
internal class SingleBleDeviceActiveUseCase : BaseActiveUseCase() {
    companion object {
        private const val TAG = "SingleBleDeviceActiveUsecase"
    }


    /**
     * Overwritten at the start of each start() call, even with an empty value, which makes a later
     * stop() skip stopping.
     */
    private var currentBleUuid: String? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        currentBleUuid = builder.uuid
        if (TextUtils.isEmpty(currentBleUuid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.SINGLE_BLE
                )
            )
            return
        }

        val scanDeviceBean = builder.scanDeviceBean
        // Share flag example: flag 4 gives (4 shr 2) and 1 = 1, so isShare is true; flag 3 gives
        // 0, so it is false.
        val bleActivatorBean = BleActivatorBean().apply {
            homeId = TyActivatorRelationKit.getRelation().relationId
            address = scanDeviceBean.address
            deviceType = scanDeviceBean.deviceType
            productId = scanDeviceBean.productId
            // This uuid comes from the scan bean, while the emptiness check and stop() use
            // builder.uuid.
            uuid = scanDeviceBean.uuid
            // bit 2 of the scan flag marks a shared device
            isShare = (scanDeviceBean.flag shr 2 and 1) == 1
            timeout = builder.timeOut
        }
        TyActivatorDeviceCoreKit.getActivator().newBleActivator()
            .startActivator(
                bleActivatorBean,
                object : IBleActivatorListener {

                    // The safe cast leaves errorBean null for a null or foreign handle, which
                    // sends the failure down the generic error path.
                    override fun onFailure(code: Int, msg: String?, handle: Any?) {
                        L.d(
                            TAG,
                            "onFailure: code = $code  msg = $msg"
                        )
                        val errorBean = handle as? ConfigErrorBean
                        if (errorBean != null && (TextUtils.equals(
                                errorBean.errorCode,
                                "DEVICE_ALREADY_BIND"
                            ) || TextUtils.equals(
                                errorBean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND"
                            ))
                        ) {
                            // The limit bean takes its uuid from builder.uuid and the rest of its
                            // fields from the SDK's ConfigErrorBean.
                            val reportErrorBean = TyDeviceActiveLimitBean().apply {
                                errorCode = errorBean.errorCode
                                errorMsg = errorBean.errorMsg
                                iconUrl = errorBean.iconUrl
                                id = errorBean.devId
                                name = errorBean.name
                                uuid = builder.uuid
                                mode = TyDeviceActiveModeEnum.SINGLE_BLE
                            }

                            builder.listener.onActiveLimited(reportErrorBean)
                            L.d(
                                TAG,
                                "onActiveLimited: ${errorBean}"
                            )
                        } else {

                            L.d(
                                TAG,
                                "onActiveError: code = $code  msg = $msg  + uuid = $currentBleUuid"
                            )
                            // The integer code is turned into a string, and msg may be null here;
                            // currentBleUuid is passed as the extra argument.
                            builder.listener.onActiveError(
                                checkErrorBean(
                                    code.toString(),
                                    msg,
                                    TyDeviceActiveModeEnum.SINGLE_BLE,
                                    currentBleUuid
                                )
                            )
                        }
                    }

                    override fun onSuccess(device: DeviceBean?) {
                        // A null device produces no callback at all, neither success nor error.
                        if (device == null) return
                        L.d(TAG, "onSuccess: $device")
                        builder.listener.onActiveSuccess(device)
                    }
                })
    }

    override fun stop() {
        L.d(TAG, "stop  uuid = $currentBleUuid")
        // Skipped when no uuid was recorded; otherwise the session is identified only by its uuid
        // on a freshly obtained activator.
        if (!TextUtils.isEmpty(currentBleUuid)) {
            TyActivatorDeviceCoreKit.getActivator().newBleActivator().stopActivator(currentBleUuid)
        }
    }

}
