package com.tuya.smart.activator.ui.body.api.constant

/** Where the Wi-Fi choice was opened from: the device list's pairing or the automatic scan. */
enum class WifiChooseType {
    LIST_DEV,
    AUTO_SCAN
}
