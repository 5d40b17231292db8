package com.tuya.smart.activator.ui.kit.utils.wifiutil

import android.content.Context
import android.net.wifi.WifiManager
import com.tuya.smart.sdk.TuyaSdk

/** The phone's Wi-Fi as the pairing screens read it: on or off, and the network it is joined to. */
object Wifi {

    private val wifiManager: WifiManager
        get() = TuyaSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun isEnabled(): Boolean = wifiManager.isWifiEnabled

    /** The joined network's name without its quotes, "" when none is joined or it can't be read. */
    fun getCurrentSsid(): String {
        val ssid = wifiManager.connectionInfo?.ssid ?: return ""
        if (ssid == WifiManager.UNKNOWN_SSID) return ""
        return ssid.removeSurrounding("\"")
    }
}
