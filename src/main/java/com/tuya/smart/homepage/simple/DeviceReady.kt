package com.tuya.smart.homepage.simple

/** Told when the home page's automatic device discovery has something to show. */
interface DeviceReady {
    fun onDeviceReady()
}
