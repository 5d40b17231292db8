/*
 * Activates one Bluetooth device whose UUID comes from a QR code. start checks the UUID, then
 * starts a single-QR BLE scan; a scan result with that UUID triggers onFind and is handed to the
 * SDK's BLE activator. The activator's success reports onBind then onActiveSuccess, and its
 * failures become either a limited result or an error. Alongside, a one-thread scheduler counts
 * timeoutSeconds down once a second and reports a timeout error when the count runs out. stop
 * halts the scan and activator for the stored UUID and shuts the scheduler down.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.activator.core.api.util.runOnUiThread
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.ble.api.LeScanSetting
import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.ble.api.ScanType
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IBleActivatorListener
import com.tuya.smart.sdk.bean.BleActivatorBean
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal class QRCodeSingleBleDeviceActiveUseCase : BaseActiveUseCase() {

    private val TAG = "QRCodeSingleBleDeviceActiveUseCase"
    /**
     * Scan timeout in milliseconds, 120000 by default; start overwrites it with builder.timeOut
     * seconds times 1000.
     */
    private var timeoutMills = (2 * 60 * 1000).toLong()
    /**
     * Seconds left for the countdown in startProgressMonitor, 120 by default and reset by start;
     * it is decremented on the scheduler thread.
     */
    var timeoutSeconds: Long = 2 * 60
    /**
     * Set by start; stop uses it to decide whether to stop the scan and activator, and error beans
     * carry it.
     */
    var currentBleUuid: String? = null
    /**
     * Single-thread scheduler for the countdown, shut down either by the timeout tick or by stop.
     */
    val mExecutor = Executors.newScheduledThreadPool(1)

    /**
     * The scan callback receives each result; a result starts activation only if its uuid equals
     * the requested one, and every such match runs onFind and startBTActivator.
     */
    private fun bindBTDevice(uuid: String, activeListener: ITyDeviceActiveListener, timeout: Long) {
        val setting = LeScanSetting.Builder()
                .setTimeout(timeout)
                .addScanType(ScanType.SINGLE_QR)
                .build()

        TyActivatorDeviceCoreKit.getBleOperator().startLeScan(setting) { bean ->
            L.d(TAG, "SingleBleDeviceActiveUsecase startLeScan onResult:" + bean.uuid)
            if (bean.uuid == uuid) {
                activeListener.onFind(bean.id)
                startBTActivator(bean, activeListener)
            }
        }
    }

    /**
     * Builds the activator request from the scan result's address, device type, uuid and product
     * id, with homeId taken from the current relation.
     */
    private fun startBTActivator(scanBean: ScanDeviceBean, activeListener: ITyDeviceActiveListener) {
        val activatorBean = BleActivatorBean()
        activatorBean.homeId = TyActivatorRelationKit.getRelation().getRelationId()
        activatorBean.address = scanBean.address
        activatorBean.deviceType = scanBean.deviceType
        activatorBean.uuid = scanBean.uuid
        activatorBean.productId = scanBean.productId
        TyActivatorDeviceCoreKit.getActivator().newBleActivator().startActivator(activatorBean, object : IBleActivatorListener {
            override fun onSuccess(deviceBean: DeviceBean) {
                L.d(TAG, "onSuccess: $deviceBean")
                // onBind is sent before onActiveSuccess, both with the device returned by the
                // activator.
                activeListener.onBind(deviceBean.devId)
                activeListener.onActiveSuccess(deviceBean)
            }

            override fun onFailure(code: Int, msg: String?, handle: Any?) {
                L.d(TAG, "onFailure: code = $code  msg = $msg")
                // handle is untyped, so only a ConfigErrorBean can supply the error codes that
                // mark a limited device.
                val bean: ConfigErrorBean? = if (handle is ConfigErrorBean) handle else null
                // For example, a handle with errorCode "DEVICE_ALREADY_BIND" is copied into a
                // limit bean with mode SINGLE_BLE and reported through onActiveLimited, while any
                // other code, or a null handle, goes to onActiveError.
                if (bean != null && (TextUtils.equals(bean.errorCode, "DEVICE_ALREADY_BIND") ||
                                TextUtils.equals(bean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND"))) {
                    val limitBean = TyDeviceActiveLimitBean()
                    limitBean.errorCode = bean.errorCode
                    limitBean.errorMsg = bean.errorMsg
                    limitBean.iconUrl = bean.iconUrl
                    limitBean.id = bean.devId
                    limitBean.name = bean.name
                    limitBean.uuid = scanBean.uuid
                    limitBean.mode = TyDeviceActiveModeEnum.SINGLE_BLE
                    activeListener?.onActiveLimited(limitBean)
                    L.d(TAG, "onActiveLimited: $bean")
                } else {
                    L.d(TAG, "onActiveError: code = $code  msg = $msg  + uuid = $currentBleUuid")
                    // The activator's numeric code is turned into a string for checkErrorBean.
                    activeListener?.onActiveError(checkErrorBean(code.toString(), msg, TyDeviceActiveModeEnum.SINGLE_BLE, currentBleUuid))
                }
            }
        })
    }

    private fun startProgressMonitor(listener: ITyDeviceActiveListener) {
        // Runs at once, then every 1000 ms. With timeOut 3, the ticks at 0, 1 and 2 s see 3, 2 and
        // 1, and the tick at 3 s sees 0 and reports the timeout.
        mExecutor.scheduleAtFixedRate(object : Runnable {
            override fun run() {
                // Checks the value before the decrement, one tick per second
                if (timeoutSeconds-- <= 0) {
                    // Shutting down stops later ticks; the error is posted to the UI thread.
                    mExecutor.shutdown()
                    runOnUiThread {
                        var code = ""
                        listener.onActiveError(checkErrorBean(code, "time out", TyDeviceActiveModeEnum.BT_QRCODE, currentBleUuid))
                    }
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS)
    }

    override fun start(builder: TyDeviceActiveBuilder) {
        currentBleUuid = builder.uuid
        // builder.timeOut is in seconds: the scan gets it as milliseconds and the countdown as
        // seconds.
        timeoutMills = (builder.timeOut * 1000).toLong()
        timeoutSeconds = builder.timeOut.toLong()

        // With an empty UUID, only INVALID_PARAMETER is reported and neither the scan nor the
        // countdown starts.
        if (TextUtils.isEmpty(currentBleUuid)) {
            builder.listener.onActiveError(checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.SINGLE_BLE))
            return
        }

        bindBTDevice(builder.uuid, builder.listener, timeoutMills)
        startProgressMonitor(builder.listener)
    }

    override fun stop() {
        // The scan and activator are stopped only when a UUID was stored, but the scheduler is
        // shut down in every case.
        if (!TextUtils.isEmpty(currentBleUuid)) {
            TyActivatorDeviceCoreKit.getBleOperator().stopLeScan()
            TyActivatorDeviceCoreKit.getActivator().newBleActivator().stopActivator(currentBleUuid)
        }
        mExecutor.shutdown()
    }
}
