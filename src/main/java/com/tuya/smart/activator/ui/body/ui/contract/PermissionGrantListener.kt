package com.tuya.smart.activator.ui.body.ui.contract

/** A part of the Wi-Fi choice told of the location permission and the Wi-Fi connection. */
interface PermissionGrantListener {
    fun onPermissionGrant()

    fun onWifiConnect()

    fun onNoPermissionTip(isShow: Boolean)
}
