/*
 * Keeps one process-wide list of DevicesListener objects in which each listener appears once, and
 * guards every read and change with a lock on the manager itself. Code that needs to walk the list
 * passes a DevicesListenerHandle, which is handed the list while that lock is held, so
 * registrations from other threads wait until the handle returns.
 */
package com.tuya.smart.homepage.trigger.manager

import com.tuya.smart.homepage.trigger.api.listener.DevicesListener
import com.tuya.smart.homepage.trigger.api.listener.DevicesListenerHandle

class DevicesListenerManager private constructor() {
    private val devicesListeners: ArrayList<DevicesListener> = ArrayList()
    private val lock = this

    @get:Deprecated("this function is deprecated!")
    val devicesListenerList: List<DevicesListener>
        get() = synchronized(lock) {
            devicesListeners
        }

    val hasListener: Boolean
        get() = synchronized(lock) {
            !devicesListeners.isEmpty()
        }

    fun handleDevicesListenerList(devicesListenerHandle: DevicesListenerHandle) {
        synchronized(lock) {
            devicesListenerHandle.handleDevicesListener(devicesListeners)
        }
    }

    fun registerDevicesListener(listener: DevicesListener) {
        synchronized(lock) {
            // Membership uses equals, so a second registration of an equal listener is ignored.
            if (!devicesListeners.contains(listener)) {
                devicesListeners.add(listener)
            }
        }
    }

    fun unregisterDevicesListener(listener: DevicesListener) {
        synchronized(lock) {
            if (devicesListeners.contains(listener)) {
                devicesListeners.remove(listener)
            }
        }
    }

    companion object Initializer {
        /**
         * Built on first access under the lazy lock, so concurrent first callers share one
         * instance.
         */
        val INSTANCE: DevicesListenerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DevicesListenerManager() }
    }
}
