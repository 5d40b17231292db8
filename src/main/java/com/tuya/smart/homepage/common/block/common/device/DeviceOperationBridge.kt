/*
 * Decides, after a home data manager has mapped its device beans, whether to ask the user for
 * location permission. Flags are reset in operationOnBeforeDataMap, filled per bean in
 * operationOnDataMapping and read in operationOnDataMapped, so the three must run in that order on
 * every mapping pass.
 */
package com.tuya.smart.homepage.common.block.common.device

import android.Manifest
import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.tuya.smart.homepage.model.manager.AbsHomeDataManager
import com.tuya.smart.homepage.utils.ConfigUtil
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.utils.BLEUtil
import com.syteno.stencil.utils.PermissionUtil
import com.syteno.stencil.utils.PreferencesGlobalUtil

private class DeviceOperationBridge(private val activity: FragmentActivity) :
    AbsHomeDataManager.IOperationBridge<DeviceBean> {
    private val bleOfflineDevIds by lazy { arrayListOf<String>() }
    private var hasMeshDevice: Boolean = false

    override fun isBLEOpen(): Boolean {
        return ConfigUtil.hasSupportBLE(activity) && BLEUtil.checkBLEEnabled(activity)
    }

    override fun isBLEPermissionAllowed(): Boolean {
        return PermissionUtil.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    override fun operationOnBeforeDataMap() {
        bleOfflineDevIds.clear()
        hasMeshDevice = false
    }

    override fun operationOnDataMapping(manager: AbsHomeDataManager<DeviceBean>, bean: DeviceBean) {
        if (manager.isClientBLEAndOffline(bean)) {
            bleOfflineDevIds.add(manager.getClientId(bean))
        }

        if (manager.isMeshDevice(bean)) {
            hasMeshDevice = true
        }
    }

    override fun operationOnDataMapped() {
        // Returns early unless there is a BLE device that is offline or a mesh device, Bluetooth
        // is supported and switched on, coarse location is not yet granted, and the stored opt-out
        // flag is not set.
        if ((bleOfflineDevIds.isEmpty() && !hasMeshDevice) ||
            !isBLEOpen() || isBLEPermissionAllowed() ||
            PreferencesGlobalUtil.getBoolean("HAS_CHOOSE_PROHIBIT_BLE_LOCATE")
        ) {
            return
        }

        checkPermission()
    }

    private fun checkPermission() {
        // Activity.requestPermissions exists only from API 23; older versions grant permissions at
        // install time, so nothing is asked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                123
            )
        }
    }
}
