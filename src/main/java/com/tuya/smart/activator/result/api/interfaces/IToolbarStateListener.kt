package com.tuya.smart.activator.result.api.interfaces

/**
 * The success page's top bar: "skip" while devices are still being named, "complete" after.
 */
interface IToolbarStateListener {
    fun showSkipTitle()
    fun showCompleteTitle()
}
