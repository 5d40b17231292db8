/*
 * A process-wide holder through which callers share a device list and an IResponse using static
 * getters and setters. Both values stay set until onDestroy clears them, and reads before any set
 * return null.
 */
package com.tuya.smart.activator.activation.ui

import com.tuya.smart.activator.config.api.IResponse
import com.tuya.smart.sdk.bean.DeviceBean
import kotlin.jvm.JvmStatic

object ActivatorManager {

    private var devices: List<DeviceBean>? = null

    private var response: IResponse? = null

    @JvmStatic
    fun getDeviceList(): List<DeviceBean>? {
        return devices
    }

    @JvmStatic
    fun getResponse(): IResponse? {
        return response
    }

    @JvmStatic
    fun setDeviceList(devices: List<DeviceBean>) {
        this.devices = devices
    }

    @JvmStatic
    fun setResponse(response: IResponse?) {
        this.response = response
    }

    @JvmStatic
    fun onDestroy() {
        devices = null
        response = null
    }
}
