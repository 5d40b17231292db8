package com.tuya.smart.activator.bluescan.ui.api

import android.content.Context
import android.os.Bundle
import com.tuya.smart.api.service.MicroService

/** The service (in the service table) that opens the Bluetooth scan page of the pairing flow. */
abstract class TuyaBlueScanService : MicroService() {
    abstract fun startBlueScanActivity(context: Context?, bundle: Bundle?, orientation: Int?)
}
