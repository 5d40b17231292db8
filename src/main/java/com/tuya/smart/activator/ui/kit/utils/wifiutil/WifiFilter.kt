/*
 * Holds predicates over WifiScanResult that return true for a network the caller should drop, and
 * helpers that OR several predicates together or negate one. The WifiManager is fetched from the
 * TuyaSdk application the first time the object is used, so the SDK must hold its application by
 * then.
 */
package com.tuya.smart.activator.ui.kit.utils.wifiutil

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.tuya.smart.activator.ui.kit.utils.BindDeviceUtils
import com.tuya.smart.sdk.TuyaSdk

object WifiFilter {

    private val mWifiManager =
        TuyaSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * 空过滤器，不执行任何操作
     */
    val noneFilter = { _: WifiScanResult -> false }

    /**
     * 5G过滤器，过滤掉5G设备
     */
    val fiveGFilter = { scanResult: WifiScanResult -> scanResult.is5G }

    /**
     * 5G和企业网络加密过滤
     */
    val fiveGAndEapFilter = { scanResult: WifiScanResult ->
        scanResult.is5G || scanResult.encrypt == WifiEncryptType.EAP
    }

    /**
     * 空密码过滤器，过滤开放网络
     */
    val passwordFilter = { scanResult: WifiScanResult -> scanResult.isOpenWifi }

    /**
     * 不合适的AP名字过滤
     */
    val notSuitableSSIDFilter = { scanResult: WifiScanResult ->
        !BindDeviceUtils.isSuitableAP(TuyaSdk.getApplication(), scanResult.ssid)
    }

    /**
     * 低于3格信号强度的过滤
     */
    val rssiLevelLowFilter = { scanResult: WifiScanResult -> scanResult.rssiLevel < 3 }

    /**
     * 密码填错的状态过滤，过滤掉已经填过密码的WiFi
     */
    @SuppressLint("MissingPermission")
    val passwordNotRightFilter = { scanResult: WifiScanResult ->
        mWifiManager.configuredNetworks?.any {
            // Saved SSIDs are kept wrapped in double quotes, so every quote character is stripped
            // before comparing. A match counts only when that saved network is DISABLED, and a
            // null configuredNetworks list gives false.
            it.SSID != null && scanResult.ssid == it.SSID.replace(
                "\"",
                ""
            ) && it.status == WifiConfiguration.Status.DISABLED
        } ?: false
    }

    /**
     * 组合过滤器，使用“或”操作。 如果任何过滤器返回true，则返回结果true
     */
    fun combineFilter(
        vararg filters: (WifiScanResult) -> Boolean
    ): (WifiScanResult) -> Boolean {
        // Stops at the first predicate that returns true, and with no predicates the result is
        // false. Example: combineFilter(fiveGFilter, passwordFilter) drops an open 2.4G network
        // because the second predicate matches.
        return { s: WifiScanResult ->
            var result = false
            for (filter in filters) {
                if (filter(s)) {
                    result = true
                    break
                }
            }
            result
        }
    }

    /**
     * 反向过滤，返回传入的过滤器的相反值
     */
    fun reverseFilter(filters: (WifiScanResult) -> Boolean): (WifiScanResult) -> Boolean {
        // For example, reverseFilter(fiveGFilter) is true for 2.4G-only and dual-band results and
        // false for 5G-only ones.
        return { s: WifiScanResult -> !filters(s) }
    }

}
