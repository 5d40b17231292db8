/*
 * Keeps a single, lazily created list of tab-change listeners shared by the whole process, adding
 * each listener only once and removing it on request. The list getter hands out the backing list,
 * so later registrations show up in it.
 */
package com.tuya.smart.homepage.trigger.manager

import com.tuya.smart.homepage.trigger.api.listener.ITabChangedListener

class TabChangedListenerManager private constructor() {
    private val tabChangedListeners: ArrayList<ITabChangedListener> = ArrayList()

    val hasListener: Boolean
        get() = !tabChangedListeners.isEmpty()

    val tabChangedListenerList: List<ITabChangedListener>
        get() = tabChangedListeners

    fun registerTabChangedListener(listener: ITabChangedListener) {
        if (!tabChangedListeners.contains(listener)) {
            tabChangedListeners.add(listener)
        }
    }

    fun unregisterTabChangedListener(listener: ITabChangedListener) {
        if (tabChangedListeners.contains(listener)) {
            tabChangedListeners.remove(listener)
        }
    }

    companion object Initializer {
        /**
         * One instance per process, made on first use.
         */
        val INSTANCE: TabChangedListenerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TabChangedListenerManager() }
    }
}
