package com.tuya.smart.activator.ui.kit.utils.wifiutil

/**
 * The orders [WifiSort.sort] knows; NONE keeps the scan's order.
 */
enum class WifiSortType {
    NONE, FREQUENCY, RSSI, FREQUENCY_RSSI, RSSI_SSID
}
