/*
 * Static entry point that opens the Bluetooth scan page by forwarding to a TuyaBlueScanService
 * found once, on first use, through MicroServiceManager.
 */
package com.tuya.smart.activator.bluescan.ui.api

import android.content.Context
import android.os.Bundle
import com.tuya.smart.api.service.MicroServiceManager

object TuyaBlueScanManager {
    private val service: TuyaBlueScanService by lazy {
        MicroServiceManager.getInstance().findServiceByInterface<TuyaBlueScanService>(TuyaBlueScanService::class.java.name)
    }
    fun startBlueScanPage(context: Context?, bundle: Bundle?, orientation: Int?) {
        service.startBlueScanActivity(context, bundle, orientation)
    }
}
