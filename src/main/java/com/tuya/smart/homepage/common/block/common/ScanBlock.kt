/*
 * Starts automatic device discovery when asked, but only if all of these hold: discovery is
 * enabled by PackConfig (falling back to a boolean resource), it is not switched off in global
 * preferences, the user is admin of the current home, and that home's device count is under the
 * allowed maximum. An accepted request parses a comma-separated "type" list into the shared
 * scanTypes and posts one delayed runner that starts the discover manager. onDestroy cancels the
 * pending runner, detaches the max-count listener and stops scanning.
 */
package com.tuya.smart.homepage.common.block.common

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import com.tuya.smart.activator.config.api.IResponse
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager
import com.tuya.smart.android.ble.api.ScanType
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.service.R
import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock
import com.tuya.smart.homepage.simple.SimpleMaxAllowDeviceNumLogic
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.tuyapackconfig.PackConfig
import com.syteno.stencil.utils.PreferencesGlobalUtil

class ScanBlock(
    lifecycleOwner: LifecycleOwner,
    private val resources: Resources
) : ObservableBaseLogicBlock<Boolean>(lifecycleOwner, "start_auto_scan") {

    private val tag = ScanBlock::class.java.simpleName

    /**
     * Its change listener is attached in init and removed in onDestroy.
     */
    private val deviceMaxAllowNum by lazy {
        SimpleMaxAllowDeviceNumLogic()
    }

    private val handler by lazy {
        Handler()
    }

    private val response: IResponse by lazy {
        object : SimpleIResponse() {

            override fun onDeviceFound(uuid: String?, deviceBean: DeviceBean?) {
                super.onDeviceFound(uuid, deviceBean)
                L.d(tag, "found device:$uuid -> ${deviceBean?.productId}")
            }
        }
    }

    /**
     * This reads scanTypes when it fires, two seconds after scan(), not when it is posted.
     */
    private val runner by lazy {
        object : Runnable {
            override fun run() {
                L.d(tag, "scanning")
                // An empty list calls the overload with no scan types.
                if (scanTypes.isEmpty()) {
                    TuyaDeviceActivatorManager.getDiscoverManager().startScan(response)
                } else {
                    TuyaDeviceActivatorManager.getDiscoverManager().startScan(
                        response, *Array<ScanType>(scanTypes.size) {
                            scanTypes[it]
                        }
                    )
                }
            }
        }
    }

    private val scanTypes by lazy {
        ArrayList<ScanType>()
    }

    init {
        deviceMaxAllowNum.addMaxAllowNumChangeListener()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        handler.removeCallbacks(runner)
        deviceMaxAllowNum.removeObserver()
        TuyaDeviceActivatorManager.getDiscoverManager().stopScan()
    }

    override fun run(bundle: Bundle?) {
        L.d(tag, "receive start scan message")
        // For example, if the config is true but the preference "home_device_discover_close" is
        // true, the method returns without scanning.
        if (!PackConfig.getBoolean(
                "is_open_home_device_discover",
                resources.getBoolean(R.bool.is_open_home_device_discover)
            ) || PreferencesGlobalUtil.getBoolean("home_device_discover_close")
        ) {
            return
        }

        L.d(tag, "pre check ok")

        MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)?.let {
            if (isAdmin(it) && isDeviceBelowMaxNum(it)) {
                L.d(tag, "user check ok, start scan")
                scan(bundle)
            }
        }
    }

    private fun isAdmin(familyService: AbsFamilyService): Boolean {
        val homeId = familyService.getCurrentHomeId()
        // A home id of 0 means there is no current home, so the user is treated as not admin.
        if (homeId == 0L) {
            return false
        }
        // If no cached home bean exists for the id, the result is also false.
        TuyaHomeSdk.getDataInstance().getHomeBean(homeId)?.let {
            return it.isAdmin
        }
        return false
    }

    private fun isDeviceBelowMaxNum(familyService: AbsFamilyService): Boolean {
        val homeId = familyService.getCurrentHomeId()
        if (homeId == 0L) {
            return false
        }
        // A missing device list counts as 0. With maxAllowNum 50, a home of 50 devices fails (50 <
        // 50 is false), and 49 passes.
        val deviceNum = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)?.size ?: 0
        return deviceNum < deviceMaxAllowNum.maxAllowNum
    }

    private fun scan(bundle: Bundle?) {
        // Because the list is cleared, a bundle without "type" scans with no types.
        scanTypes.clear()
        // The parts are not trimmed. "normal,mesh,foo" gives [NORMAL, MESH], " mesh" matches
        // nothing, and "mesh,mesh" adds MESH twice.
        bundle?.getString("type")?.let {
            val types = it.split(",")
            types.forEach {
                when (it) {
                    "normal" -> {
                        scanTypes.add(ScanType.NORMAL)
                    }
                    "single" -> {
                        scanTypes.add(ScanType.SINGLE)
                    }
                    "mesh" -> {
                        scanTypes.add(ScanType.MESH)
                    }
                    "single_qr" -> {
                        scanTypes.add(ScanType.SINGLE_QR)
                    }
                    "ty_beacon" -> {
                        scanTypes.add(ScanType.TY_BEACON)
                    }
                    "sig_mesh" -> {
                        scanTypes.add(ScanType.SIG_MESH)
                    }
                    else -> {

                    }
                }
            }
        }
        // Removing any pending runner first means calls within two seconds restart the delay, so
        // only the last one scans.
        handler.removeCallbacks(runner)
        handler.postDelayed(runner, 2000L)
    }
}
