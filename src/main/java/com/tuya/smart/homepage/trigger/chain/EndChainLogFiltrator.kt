/*
 * Ends the filtrator chain by passing the trigger's name, with TAG, to L.d. Because filter never
 * calls proceed on the chain it receives, no link placed after this one would run, and the chain
 * never steps past the end of its list.
 */
package com.tuya.smart.homepage.trigger.chain

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.homepage.trigger.api.enums.FragmentLifecycleEnum

/**
 * Log shunter
 */
class EndChainLogFiltrator(private val trigger: FragmentLifecycleEnum) : Filtrator {

    companion object {
        private const val TAG = "LogFiltrator"
    }

    /**
     * The chain parameter is deliberately left unused; this is what terminates the walk started by
     * RealFiltratorChain.
     */
    override fun filter(chain: Filtrator.Chain?) {
        when (trigger) {
            FragmentLifecycleEnum.ON_ATTACH -> L.d(TAG, "ON_ATTACH")
            FragmentLifecycleEnum.ON_CREATE -> L.d(TAG, "ON_CREATE")
            FragmentLifecycleEnum.ON_CREATE_VIEW -> L.d(TAG, "ON_CREATE_VIEW")
            FragmentLifecycleEnum.ON_VIEW_CREATED -> L.d(TAG, "ON_VIEW_CREATED")
            FragmentLifecycleEnum.ON_ACTIVITY_CREATED -> L.d(TAG, "ON_ACTIVITY_CREATED")
            FragmentLifecycleEnum.ON_START -> L.d(TAG, "ON_START")
            FragmentLifecycleEnum.ON_RESUME -> L.d(TAG, "ON_RESUME")
            FragmentLifecycleEnum.ON_PAUSE -> L.d(TAG, "ON_PAUSE")
            FragmentLifecycleEnum.ON_STOP -> L.d(TAG, "ON_STOP")
            FragmentLifecycleEnum.ON_DESTROY_VIEW -> L.d(TAG, "ON_DESTROY_VIEW")
            FragmentLifecycleEnum.ON_DESTROY -> L.d(TAG, "ON_DESTROY")
            FragmentLifecycleEnum.ON_DETACH -> L.d(TAG, "ON_DETACH")
            else -> L.d(TAG, " nothing")
        }
    }

}
