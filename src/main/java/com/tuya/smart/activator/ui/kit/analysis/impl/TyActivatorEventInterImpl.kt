/*
 * Implements the activator event interface by passing events to the upload kit's shared instance
 * under fixed event names. The business-flow start event builds its own parameter map from the
 * entry type. The manual Bluetooth pairing events pass the caller's map through unchanged.
 */
package com.tuya.smart.activator.ui.kit.analysis.impl

import com.tuya.smart.activator.ui.kit.analysis.TyActivatorEventPointsUploadKit
import com.tuya.smart.activator.ui.kit.analysis.inter.TyActivatorEventInterface

import java.util.HashMap

class TyActivatorEventInterImpl : TyActivatorEventInterface {
    /**
     * 激活进入成功事件
     */
    override fun activatorBusinessFlowStart(entryType: String) {
        TyActivatorEventPointsUploadKit
            .getInstance()
            .eventUpload("ty_s1aUN0jWSrnL5TAReEh1Eylc5fWXdpw0",
                HashMap<String, Any>().apply {
                    // The entry type is the only parameter sent with this event.
                    put("activatorEntryType", entryType)
                })
    }

    /**
     * 激活开始事件
     */
    override fun manualBlueToothStartActive(map: Map<String, String>) {
        TyActivatorEventPointsUploadKit
            .getInstance()
            .eventUpload("ble_manual_pairing_start",map)
    }

    /**
     * 激活成功事件
     */
    override fun manualBlueToothActiveSuccess(map: Map<String, String>) {
        TyActivatorEventPointsUploadKit
            .getInstance()
            .eventUpload("ble_manual_pairing_success",map)
    }

    /**
     * 激活失败事件
     */
    override fun manualBlueToothActiveFailure(map: Map<String, String>) {
        TyActivatorEventPointsUploadKit
            .getInstance()
            .eventUpload("ble_manual_pairing_failed",map)
    }

    override fun activatorBusinessFlowFinish(map: Map<String, String>) {

    }
}
