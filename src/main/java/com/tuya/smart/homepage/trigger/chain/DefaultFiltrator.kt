/*
 * Forms one link of the filtrator chain for a single listener and a single lifecycle trigger. It
 * maps the trigger to the matching ILifecycleListener method, passing along the stored activity
 * and fragment, and then hands control to the next link. RealDispatcher builds these links
 * (through LifecycleListenerManager) ahead of EndChainLogFiltrator, so the listeners run in list
 * order before the final link.
 */
package com.tuya.smart.homepage.trigger.chain

import android.app.Activity
import androidx.fragment.app.Fragment
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.homepage.trigger.api.enums.FragmentLifecycleEnum
import com.tuya.smart.homepage.trigger.api.listener.ILifecycleListener

/**
 * Default diverter
 * Forwards the lifecycle trigger to the listener, then proceeds along the chain
 */
class DefaultFiltrator(
    private val activity: Activity,
    private val fragment: Fragment,
    private val listener: ILifecycleListener,
    private val trigger: FragmentLifecycleEnum
) : Filtrator {

    companion object {
        private const val TAG = "DefaultFiltrator"
    }

    /**
     * For example, ON_PAUSE calls listener.onFragmentOnPause(activity, fragment); any enum value
     * not listed here reaches the else branch, and only L.d is called.
     */
    override fun filter(chain: Filtrator.Chain?) {
        when (trigger) {
            FragmentLifecycleEnum.ON_ATTACH -> listener.onFragmentOnAttach(activity, fragment)
            FragmentLifecycleEnum.ON_CREATE -> listener.onFragmentOnCreate(activity, fragment)
            FragmentLifecycleEnum.ON_CREATE_VIEW -> listener.onFragmentOnCreateView(activity, fragment)
            FragmentLifecycleEnum.ON_VIEW_CREATED -> listener.onFragmentOnViewCreated(activity, fragment)
            FragmentLifecycleEnum.ON_ACTIVITY_CREATED -> listener.onFragmentOnActivityCreated(activity, fragment)
            FragmentLifecycleEnum.ON_START -> listener.onFragmentOnStart(activity, fragment)
            FragmentLifecycleEnum.ON_RESUME -> listener.onFragmentOnResume(activity, fragment)
            FragmentLifecycleEnum.ON_PAUSE -> listener.onFragmentOnPause(activity, fragment)
            FragmentLifecycleEnum.ON_STOP -> listener.onFragmentOnStop(activity, fragment)
            FragmentLifecycleEnum.ON_DESTROY_VIEW -> listener.onFragmentDestroyView(activity, fragment)
            FragmentLifecycleEnum.ON_DESTROY -> listener.onFragmentOnDestroy(activity, fragment)
            FragmentLifecycleEnum.ON_DETACH -> listener.onFragmentOnDetach(activity, fragment)
            else -> L.d(TAG, " do nothing")
        }
        // Runs after the listener call on every path, so the next link always runs, even after an
        // unmatched trigger; a null chain stops the walk here.
        chain?.proceed()
    }
}
