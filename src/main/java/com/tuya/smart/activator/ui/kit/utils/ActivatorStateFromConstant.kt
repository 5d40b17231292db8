/*
 * Decides whether Bluetooth activation is offered by combining two PackConfig flags.
 */
package com.tuya.smart.activator.ui.kit.utils

import com.tuya.smart.activator.ui.kit.R
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.tuyapackconfig.PackConfig

object ActivatorStateFromConstant {
    /**
     * 是否支持蓝牙
     */
    fun isSupportBluetooth(): Boolean {
        // Each flag is read from PackConfig and falls back to the bundled boolean resource of the
        // same key; if either flag is true, support is reported.
        val isSupportMIVERENByPackConfig = PackConfig.getBoolean("is_need_blemesh_support", TuyaSdk.getApplication().resources.getBoolean(R.bool.is_need_blemesh_support))
        val isSupportBLEByPackConfig = PackConfig.getBoolean("is_need_ble_support", TuyaSdk.getApplication().resources.getBoolean(R.bool.is_need_ble_support))
        return isSupportMIVERENByPackConfig || isSupportBLEByPackConfig
    }
}
