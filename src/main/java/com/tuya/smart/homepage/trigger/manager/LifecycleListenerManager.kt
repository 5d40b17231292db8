/*
 * Keeps one process-wide list of lifecycle listeners, each added at most once. For a given
 * activity, fragment and lifecycle event, it turns that list into a fresh list of filtrators, one
 * DefaultFiltrator per listener in registration order. Unlike the device listener manager, none of
 * its methods take a lock.
 */
package com.tuya.smart.homepage.trigger.manager

import android.app.Activity

import androidx.fragment.app.Fragment

import com.tuya.smart.homepage.trigger.api.enums.FragmentLifecycleEnum
import com.tuya.smart.homepage.trigger.api.listener.ILifecycleListener
import com.tuya.smart.homepage.trigger.chain.DefaultFiltrator
import com.tuya.smart.homepage.trigger.chain.Filtrator

class LifecycleListenerManager private constructor() {
    private val lifecycleListeners: ArrayList<ILifecycleListener> = ArrayList()

    val hasListener: Boolean
        get() = !lifecycleListeners.isEmpty()

    val lifecycleListenerList: List<ILifecycleListener>
        get() = lifecycleListeners

    fun registerLifecycleListener(listener: ILifecycleListener) {
        if (!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener)
        }
    }

    /**
     * Returns an empty list when nothing is registered. The returned list is new, so callers can
     * reorder or trim it without touching the registrations.
     */
    fun toFiltrators(activity: Activity, fragment: Fragment, trigger: FragmentLifecycleEnum): ArrayList<Filtrator> {
        val arrayList = ArrayList<Filtrator>()
        for (lifecycleListener in lifecycleListeners) {
            arrayList.add(DefaultFiltrator(activity, fragment, lifecycleListener, trigger))
        }
        return arrayList
    }

    fun unregisterLifecycleListener(listener: ILifecycleListener) {
        if (lifecycleListeners.contains(listener)) {
            lifecycleListeners.remove(listener)
        }
    }

    companion object Initializer {
        /**
         * Created once, on first use.
         */
        val INSTANCE: LifecycleListenerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LifecycleListenerManager() }
    }
}
