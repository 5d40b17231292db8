package com.tuya.smart.message.base.model.line

/** A home's devices that may notify through LINE. */
interface ILineDeviceListModel {
    fun getHomeDeviceListByIds(homeId: Long)
    fun onDestroy()
}
