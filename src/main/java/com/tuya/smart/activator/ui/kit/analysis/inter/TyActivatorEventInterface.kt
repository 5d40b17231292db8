package com.tuya.smart.activator.ui.kit.analysis.inter

/** The pairing flow's tracked events. */
interface TyActivatorEventInterface {
    fun activatorBusinessFlowStart(entryType: String)

    fun manualBlueToothStartActive(map: Map<String, String>)

    fun manualBlueToothActiveSuccess(map: Map<String, String>)

    fun manualBlueToothActiveFailure(map: Map<String, String>)

    fun activatorBusinessFlowFinish(map: Map<String, String>)
}
