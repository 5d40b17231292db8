package com.tuya.smart.activator.ui.body.api.constant

/** Why the Wi-Fi choice is opened again: a retry, a wrong password, a switch of mode, a Bluetooth retry. */
enum class RestartWifiChooseType {
    RETRY,
    PASSWORD_ERROR,
    SWITCH,
    BT_RETRY
}
