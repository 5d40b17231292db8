package com.tuya.smart.message.base.model.line

/** The devices that notify through LINE, and saving what is left of them. */
interface ILinePushedDeviceModel {
    fun getPushedDeviceList()
    fun saveFinalPushDeviceList(devIds: List<String>)
    fun onDestroy()
}
