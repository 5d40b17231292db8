package com.tuya.smart.activator.activation.ui.utils

import android.os.Handler
import android.os.Looper
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.interior.device.bean.CommunicationEnum
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * Waits for a device to come online over Bluetooth: looks again every second until the timeout,
 * then tells the callback once whether it did.
 */
class DeviceOnlineCheck {

    interface OnlineCheckCallback {
        fun onResult(isCheckOnline: Boolean)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var destroyed = false

    fun checkoutOnline(timeout: Long, deviceBean: DeviceBean, callback: OnlineCheckCallback) {
        val end = System.currentTimeMillis() + timeout
        val check = object : Runnable {
            override fun run() {
                if (destroyed) return
                val current = TyActivatorDeviceCoreKit.getDataInstance().getDev(deviceBean.devId) ?: deviceBean
                when {
                    current.getCommunicationOnline(CommunicationEnum.BLE) -> callback.onResult(true)
                    System.currentTimeMillis() >= end -> callback.onResult(false)
                    else -> handler.postDelayed(this, CHECK_INTERVAL)
                }
            }
        }
        handler.post(check)
    }

    fun destroy() {
        destroyed = true
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val CHECK_INTERVAL = 1000L
    }
}
