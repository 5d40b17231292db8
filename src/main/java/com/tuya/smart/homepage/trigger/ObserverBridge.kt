/*
 * Adapts a DevicesListener into a LiveData Observer of HomeDataWrapper and forwards only updates
 * that carry a homeBean; DevicesListenerEx listeners go through onDeviceReadyEx, all others get
 * the activity-only callback.
 */
package com.tuya.smart.homepage.trigger

import androidx.lifecycle.Observer
import com.tuya.smart.homepage.bean.HomeDataWrapper
import com.tuya.smart.homepage.trigger.api.listener.DevicesListener
import com.tuya.smart.homepage.trigger.api.listener.DevicesListenerEx

/**
 * Observes a device ready callback
 */
private class ObserverBridge(private val listener: DevicesListener) : Observer<HomeDataWrapper> {
    /**
     * Two bridges are equal when their wrapped listeners are equal, and hashCode agrees with that
     * rule.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ObserverBridge) other.listener == listener else false
    }

    override fun hashCode(): Int {
        return listener.hashCode()
    }

    override fun onChanged(data: HomeDataWrapper) {
        // Updates without a homeBean are dropped, so no listener is called for them.
        if (data.homeBean == null) {
            return
        }
        if (listener is DevicesListenerEx) {
            listener.onDeviceReadyEx(data.activity, data.homeBean!!)
        } else {
            listener.onDevicesReady(data.activity)
        }
    }
}
