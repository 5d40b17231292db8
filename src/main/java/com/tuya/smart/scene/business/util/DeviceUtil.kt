/*
 * Looks up devices and groups through a lazily found ISceneService and decides local reachability.
 * A device that names a resolvable parent through communicationId takes that parent's state.
 */
package com.tuya.smart.scene.business.util

import com.tuya.smart.api.MicroContext
import com.tuya.smart.scene.api.ISceneService
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

object DeviceUtil {

    private val sceneServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<ISceneService>(ISceneService::class.java.name)
    }

    val sceneService: ISceneService
            by sceneServiceDelegate

    fun getDevice(deviceId: String): DeviceBean? =
        sceneService.extService().getDevice(deviceId)

    fun getGroupDevice(groupId: Long): GroupBean? =
        sceneService.extService().getGroupDevice(groupId)

    /**
     * A group is locally online only if every member is. A null member list gives false, but an
     * empty list gives true, because all() over no items is true.
     */
    fun isGroupDeviceLocalOnline(groupDevice: GroupBean) =
        groupDevice.deviceBeans?.all { device -> isDeviceLocalOnline(device) } ?: false

    fun isDeviceLocalOnline(device: DeviceBean): Boolean {
        // If communicationId resolves to a known device, that parent's local state decides; if it
        // is null or unknown, the device's own flag is used.
        val parentDevice = device.communicationId?.let { getDevice(it) }
        return if (parentDevice != null) parentDevice.isLocalOnline else device.isLocalOnline
    }
}
