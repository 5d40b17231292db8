/*
 * Gathers what is known about one SSID. Its capability string fixes the encryption type, while
 * repeated setFrequency and setLevel calls build up which bands were seen and the strongest
 * signal. Band flags, a band label and a 0..3 signal level are derived from these. Only ssid and
 * capabilities take part in data-class equality and hashing.
 */
package com.tuya.smart.activator.ui.kit.utils.wifiutil

import android.net.wifi.WifiManager
import com.tuya.smart.activator.ui.kit.extension.is24GHz
import com.tuya.smart.activator.ui.kit.extension.is5GHz

data class WifiScanResult(val ssid: String, val capabilities: String) {

    private var has24G = false
    private var has5G = false

    /**
     * 加密选项
     */
    val encrypt: WifiEncryptType
        get() {
            // The order of checks matters: a string holding both WEP and PSK is reported as WEP,
            // and one holding none of the three markers counts as OPEN.
            return when {
                capabilities.contains(WEP) -> WifiEncryptType.WEP
                capabilities.contains(PSK) -> WifiEncryptType.PSK
                capabilities.contains(EAP) -> WifiEncryptType.EAP
                else -> {
                    WifiEncryptType.OPEN
                }
            }
        }

    /**
     * 频率的字符串
     */
    val frequency: String
        get() {
            return when {
                is245G -> "2.4G/5G"
                is24G -> "2.4G"
                is5G -> "5G"
                else -> ""
            }
        }

    /**
     * 将2.4G和5G转换成rssiLevel
     */
    private var maxLevel = Integer.MIN_VALUE
    /**
     * With LEVEL_NUM 4 the level falls in 0..3. If setLevel was never called, maxLevel stays at
     * Integer.MIN_VALUE and the level is 0.
     */
    val rssiLevel: Int
        get() {
            return WifiManager.calculateSignalLevel(maxLevel, LEVEL_NUM)
        }

    val is245G: Boolean
        get() {
            return has24G && has5G
        }

    val is24G: Boolean
        get() {
            return has24G && !has5G
        }

    val is5G: Boolean
        get() {
            return !has24G && has5G
        }

    val isOpenWifi: Boolean
        get() {
            return encrypt == WifiEncryptType.OPEN
        }

    fun setFrequency(freq: Int) {
        if (freq.is24GHz()) {
            has24G = true
        }
        if (freq.is5GHz()) {
            has5G = true
        }
    }

    fun setLevel(level: Int) {
        // Keeps the strongest reading across calls, so -70 then -55 leaves -55.
        maxLevel = Math.max(maxLevel, level)
    }

    companion object {
        const val WEP = "WEP"
        const val PSK = "PSK"
        const val EAP = "EAP"
        const val LEVEL_NUM = 4
    }
}
