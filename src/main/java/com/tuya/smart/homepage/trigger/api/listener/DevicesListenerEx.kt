/*
 * Extends DevicesListener with a ready callback that also receives the HomeBean.
 */
package com.tuya.smart.homepage.trigger.api.listener

import android.app.Activity
import com.tuya.smart.home.sdk.bean.HomeBean

abstract class DevicesListenerEx : DevicesListener() {
    abstract fun onDevicesReady(activity: Activity, homeBean: HomeBean)

    override fun onDevicesReady(activity: Activity) {}
    /**
     * Calls the two-argument form first, then the one-argument form, which is empty here unless a
     * subclass overrides it.
     */
    fun onDeviceReadyEx(activity: Activity, homeBean: HomeBean) {
        onDevicesReady(activity, homeBean)
        onDevicesReady(activity)
    }
}
