/*
 * Keeps the two toolbar listeners in static fields that Java can reach, and onDestroy clears both
 * so neither listener stays referenced after teardown.
 */
package com.tuya.smart.activator.device.list

import com.tuya.smart.activator.device.list.api.interfaces.IToolbarLineStateListener
import com.tuya.smart.activator.device.list.api.interfaces.IToolbarStateListener

import kotlin.jvm.JvmStatic

object DeviceListManager {

    @JvmStatic
    var toolbarLineStateListener: IToolbarLineStateListener? = null

    @JvmStatic
    var toolbarStateListener: IToolbarStateListener? = null

    @JvmStatic
    fun onDestroy() {
        toolbarLineStateListener = null
        toolbarStateListener = null

    }

}
