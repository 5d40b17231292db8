package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.tuya.smart.android.common.utils.L

/** Sends an event to the panel's JavaScript (its device event emitter). */
object EventUtil {
    fun sendEvent(context: ReactContext, eventName: String, params: WritableMap) {
        try {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, params)
        } catch (e: RuntimeException) {
            // the JavaScript bridge is not up (or gone): the event is dropped
            L.e("EventUtil", "$eventName not sent: ${e.message}")
        }
    }
}
