/*
 * Holds one process-wide list of permission-result callbacks, each added at most once. Callers
 * check hasCallback and read requestPermissionsResultCallbackList, which returns the backing list
 * itself, so later changes show up in it.
 */
package com.tuya.smart.homepage.trigger.manager

import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback

class PermissionResultCallbackManager private constructor() {
    private val permissionResultCallbacks: ArrayList<OnRequestPermissionsResultCallback> = ArrayList()

    val hasCallback: Boolean
        get() = !permissionResultCallbacks.isEmpty()

    val requestPermissionsResultCallbackList: List<OnRequestPermissionsResultCallback>
        get() = permissionResultCallbacks

    fun registerRequestPermissionsResultCallback(listener: OnRequestPermissionsResultCallback) {
        // The contains check keeps an equal callback from being added twice, so it is notified
        // once per result.
        if (!permissionResultCallbacks.contains(listener)) {
            permissionResultCallbacks.add(listener)
        }
    }

    fun unregisterRequestPermissionsResultCallback(listener: OnRequestPermissionsResultCallback) {
        if (permissionResultCallbacks.contains(listener)) {
            permissionResultCallbacks.remove(listener)
        }
    }

    companion object Initializer {
        val INSTANCE: PermissionResultCallbackManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PermissionResultCallbackManager() }
    }
}
