/*
 * Maps each scan callback to its own BlueScanManager in a concurrent map. getScanManagerInstance
 * creates the manager on first request, and clearScanManagerInstance stops and removes it. Callers
 * should clear every callback they got a manager for, because the shared BLE scan stops only when
 * the map becomes empty.
 */
package com.tuya.smart.activator.bluescan.utils

import com.tuya.smart.activator.bluescan.BlueScanManager
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.bluescan.api.OnScanCallback
import com.tuya.smart.android.common.utils.L
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one BlueScanManager per scan callback and stops the BLE scan once none is left.
 */
object BlueScanCallbackOperator {
    private val mBlueScanCacheMap = ConcurrentHashMap<OnScanCallback, BlueScanManager>()

    fun getScanManagerInstance(deviceFoundCallback: OnScanCallback): BlueScanManager {
        // Keys match by the callback's equals and hashCode, so passing the same callback object
        // again returns the manager it already has.
        if (mBlueScanCacheMap[deviceFoundCallback] == null) {
            mBlueScanCacheMap[deviceFoundCallback] = BlueScanManager.init()
            L.d("blueScan_", "new one : $mBlueScanCacheMap")
        }
        return mBlueScanCacheMap[deviceFoundCallback]!!
    }

    fun clearScanManagerInstance(deviceFoundCallback: OnScanCallback): Boolean {
        val blueScanCache = mBlueScanCacheMap[deviceFoundCallback]
        if (blueScanCache != null) {
            blueScanCache.stopBlueScan()
            mBlueScanCacheMap.remove(deviceFoundCallback)
            // The shared low-level scan stops only when the last manager is removed. For example,
            // with two callbacks registered, clearing one leaves the scan running.
            if (mBlueScanCacheMap.size == 0) {
                L.d("bluescan_", "real stop")
                TyActivatorDeviceCoreKit.getBleOperator().stopLeScan()
            }
            L.d("blueScan_", "clear success : $mBlueScanCacheMap")
            return true
        }
        // A callback with no manager is left untouched and reported as false.
        return false
    }
}
