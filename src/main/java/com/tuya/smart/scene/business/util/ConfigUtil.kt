/*
 * Answers app-wide configuration questions: account region, temperature unit, OEM build, network
 * availability and country code. Account region, temperature unit and OEM status are read once,
 * when the object is first initialized, and stay fixed for the process. Network state is checked
 * again on each isNetAble() call.
 */
package com.tuya.smart.scene.business.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.tuya.smart.android.common.utils.TuyaUtil
import com.tuya.smart.api.MicroContext
import com.tuya.smart.sdk.TuyaBaseSdk
import com.tuya.smart.utils.TemperatureUtils
import com.syteno.stencil.app.GlobalConfig

object ConfigUtil {

    /**
     * Captured at object initialization, so a later change of account is not reflected here.
     */
    private val isForeignAccount = TuyaBaseSdk.isForeignAccount()

    private val isFahrenheit = TemperatureUtils.isFahrenheit()

    private const val LIFE_NAME = "com.tuya.smartlife"

    private const val PUBLIC_NAME = "com.tuya.smart"

    private val packNames = arrayOf(PUBLIC_NAME, LIFE_NAME)

    /**
     * Any package name other than the two listed counts as OEM; for example, a package named
     * "com.tuya.smart" is not OEM.
     */
    private val isOem = !packNames.contains(GlobalConfig.getApplication().packageName)

    /**
     * Fetched eagerly when the object loads, so the application must already be available the
     * first time ConfigUtil is touched.
     */
    private val connectivityManager = MicroContext
        .getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The network state is read on each call, so isNetAble() follows later changes. It
     * is a Boolean? because of the safe calls and can be null.
     */
    private val isNetAble = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the network counts as usable only if the active network is validated;
            // older versions only check that it is connected.
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } else {
            connectivityManager.activeNetworkInfo?.isConnected
        }
    }

    fun getCountryCode(context: Context): String =
        TuyaUtil.getCountryCode(context, "cn")

    /**
     * 是否是海外账户
     */
    fun isForeignAccount() =
        isForeignAccount

    /**
     * 是否是华氏度
     */
    fun isFahrenheit() = isFahrenheit

    /**
     * 网络是否可用
     */
    fun isNetAble() =
        isNetAble.invoke()

    /**
     * 是否是OEM
     */
    fun isOem() = isOem
}
