package com.tuya.smart.activator.result.api.interfaces

/**
 * Told when the success page closes: whether a device panel opens, and the ids of the devices that
 * failed.
 */
interface IResultListener {
    fun finishAndBackActivity(isPanelOpen: Boolean, failDevs: List<String>)
}
