package com.tuya.smart.activator.ui.kit.constant

import com.tuya.smart.activator.ui.kit.R

/**
 * A network's signal picture by its level (WifiScanResult.rssiLevel: 0 weakest .. 3 strongest).
 */
val RSSI_IMAGE = intArrayOf(
    R.drawable.activator_wifi_rssi_0,
    R.drawable.activator_wifi_rssi_1,
    R.drawable.activator_wifi_rssi_2,
    R.drawable.activator_wifi_rssi_3
)
