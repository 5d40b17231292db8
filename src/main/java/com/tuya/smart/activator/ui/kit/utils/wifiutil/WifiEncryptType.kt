package com.tuya.smart.activator.ui.kit.utils.wifiutil

/**
 * A scanned network's security, as [WifiScanResult.encrypt] reads it from the capabilities.
 */
enum class WifiEncryptType {
    OPEN, WEP, PSK, EAP
}
