/*
 * Turns one fragment lifecycle trigger into a fresh filtrator chain. Each dispatch asks
 * LifecycleListenerManager for filtrators at that moment, appends the end link, and runs the whole
 * chain synchronously.
 */
package com.tuya.smart.homepage.trigger.chain

import android.app.Activity
import androidx.fragment.app.Fragment
import com.tuya.smart.homepage.trigger.api.enums.FragmentLifecycleEnum
import com.tuya.smart.homepage.trigger.manager.LifecycleListenerManager

/**
 * Responsibility: Create a diverter and call it
 */
class RealDispatcher(private val activity: Activity, private val fragment: Fragment) : IDispatcher {

    private fun doWithInterceptorChain(trigger: FragmentLifecycleEnum) {
        val interceptors = ArrayList<Filtrator>()
        interceptors.addAll(LifecycleListenerManager.INSTANCE.toFiltrators(activity, fragment, trigger))
        // Must stay last: it does not proceed, so anything added after it would never run.
        interceptors.add(EndChainLogFiltrator(trigger))
        RealFiltratorChain(interceptors, 0).proceed()
    }

    /**
     * Distribute a trigger
     */
    override fun dispatch(trigger: FragmentLifecycleEnum) {
        doWithInterceptorChain(trigger)
    }

}
