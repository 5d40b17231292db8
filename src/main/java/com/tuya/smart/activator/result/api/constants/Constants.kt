/*
 * String keys under which the result manager packs the configuration way and failure details into
 * a Bundle.
 */
package com.tuya.smart.activator.result.api.constants

object Constants {
    const val CONFIG_FAILURE_MSG = "config_failure_msg"
    const val CONFIG_FAILURE_PID = "config_failure_pid"
    const val CONFIG_WAY = "CONFIG_WAY"
    const val CONFIG_BLE_WIFI_OR_AP_ERROR_CODE = "BLE_WIFI_OR_AP_ERROR_CODE"
}
