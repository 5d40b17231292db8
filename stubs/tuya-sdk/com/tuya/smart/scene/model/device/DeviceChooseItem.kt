// Stand-in for the cloud SDK (not served): DeviceChooseItem, written from its callers.
package com.tuya.smart.scene.model.device

import com.tuya.smart.scene.model.constant.DeviceChooseType
import com.tuya.smart.scene.model.constant.DeviceType

/** One device or group row of the scene's device picker (a group's id as text). */
data class DeviceChooseItem(
    val deviceChooseType: DeviceChooseType,
    val name: String?,
    val devId: String?,
    val iconUrl: String?,
    val deviceType: DeviceType
)
