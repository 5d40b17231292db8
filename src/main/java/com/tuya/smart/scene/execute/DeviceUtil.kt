/*
 * Looks up devices and device groups through the scene service's extension service and derives a
 * local-online state from them; a sub-device's state comes from its communication device when that
 * device can be found.
 */
package com.tuya.smart.scene.execute

import com.tuya.smart.scene.api.ISceneService
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

object DeviceUtil {

    /**
     * Created on first access by sceneServiceInitializer; every lookup here and
     * SceneExecuteUseCase's cloud execution go through this one instance.
     */
    val sceneService: ISceneService by lazy { sceneServiceInitializer() }

    fun getDevice(deviceId: String): DeviceBean? {
        return sceneService.extService().getDevice(deviceId)
    }

    fun getGroupDevice(groupId: Long): GroupBean? {
        return sceneService.extService().getGroupDevice(groupId)
    }

    fun getGroupDevices(groupId: Long): List<DeviceBean>? {
        return sceneService.extService().getGroupDevices(groupId)
    }

    // A sub-device reports its online state through its parent (communication) device
    fun isDeviceLocalOnline(device: DeviceBean): Boolean {
        val parentDevice = device.communicationId?.let { getDevice(it) }
        return if (parentDevice != null) parentDevice.isLocalOnline else device.isLocalOnline
    }

    /**
     * A missing or empty member list counts as offline, and any one offline member makes the group
     * offline; for example, members online, online, offline give false.
     */
    fun isGroupDeviceLocalOnline(groupId: Long): Boolean {
        val devices = getGroupDevices(groupId)
        if (!devices.isNullOrEmpty()) {
            for (device in devices) {
                if (!isDeviceLocalOnline(device)) return false
            }
            return true
        }
        return false
    }

}
