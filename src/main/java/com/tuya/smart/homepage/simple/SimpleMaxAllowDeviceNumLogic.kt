/*
 * Keeps maxAllowNum in step with the shared "device_limit" data. Adding the listener registers one
 * lazily made observer, bound to the lifecycle owner when one was given, then runs the block with
 * action "get". removeObserver detaches that same observer instance.
 */
package com.tuya.smart.homepage.simple

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService

class SimpleMaxAllowDeviceNumLogic(private val lifecycleOwner: LifecycleOwner? = null) {
    /**
     * Stays 0 until the observer first receives a value.
     */
    var maxAllowNum = 0
    private val callback by lazy {
        object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                // A null value throws here.
                maxAllowNum = integer!!
            }
        }
    }

    fun addMaxAllowNumChangeListener() {
        val absHomeCommonLogicService = MicroContext.findServiceByInterface(AbsHomeCommonLogicService::class.java.name) as AbsHomeCommonLogicService?
        absHomeCommonLogicService?.apply {
            if (lifecycleOwner == null) {
                addDataObserver("device_limit",
                        callback)
            } else {
                addDataObserver("device_limit",
                        callback,
                        lifecycleOwner)
            }
            executeBlock("device_limit", Bundle().apply {
                putString("action", "get")
            })
        }
    }

    /**
     * Works because callback is lazy and kept, so it is the same object that was registered
     * earlier. Calling this first creates a new observer that was never added.
     */
    fun removeObserver() {
        val absHomeCommonLogicService = MicroContext.findServiceByInterface(AbsHomeCommonLogicService::class.java.name) as AbsHomeCommonLogicService?
        absHomeCommonLogicService?.apply {
            removeDataObserver("device_limit",callback)
        }
    }

}
