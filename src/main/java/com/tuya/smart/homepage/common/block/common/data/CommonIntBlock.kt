/*
 * Publishes one integer taken from the run bundle under the given key to observers of the named
 * block.
 */
package com.tuya.smart.homepage.common.block.common.data

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock

class CommonIntBlock(
    lifecycleOwner: LifecycleOwner,
    blockName: String,
    private val key: String? = null
) : ObservableBaseLogicBlock<Int>(lifecycleOwner, blockName) {

    override fun run(bundle: Bundle?) {
        // A null bundle gives 0, and Bundle.getInt also returns 0 when the key is missing.
        dispatchDataChange(bundle?.getInt(key) ?: 0)
    }
}
