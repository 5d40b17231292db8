package com.tuya.smart.activator.result.success.interfaces

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * Receives a pairing run's devices: the ones added and the ones that failed.
 */
interface IDeviceResultListener {
    fun onDeviceList(deviceList: List<DeviceBean>, failureList: List<TyDeviceActiveLimitBean>)
}
