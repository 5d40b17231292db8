/*
 * Wraps an observer so that values pass through unchanged and the wrapper removes itself from the
 * home common service once its lifecycle owner is destroyed. It starts watching the owner's
 * lifecycle on construction. Equality and hash code follow the wrapped observer.
 */
package com.tuya.smart.homepage.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.simple.SimpleLifecycleWrapper

internal class LifecycleAwareObserver<T>(
    private val blockName: String,
    private val observer: Observer<T>,
    private val lifecycleOwner: LifecycleOwner
) : SimpleLifecycleWrapper(), Observer<T> {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Matching a plain observer makes list searches with it succeed; the reverse comparison
     * depends on that observer's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is LifecycleAwareObserver<*>) {
            return other.observer == observer
        } else if (other is Observer<*>) {
            return other == observer
        }
        return false
    }

    override fun hashCode(): Int {
        return observer.hashCode()
    }

    override fun onChanged(t: T) {

        observer.onChanged(t)

    }

    /**
     * The lifecycle link is dropped first. If no service is found, nothing else is removed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        log("LifecycleAwareObserver", "owner destroy => try remove self")
        lifecycleOwner.lifecycle.removeObserver(this)
        MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
            ?.removeDataObserver(blockName, this)
    }

}
