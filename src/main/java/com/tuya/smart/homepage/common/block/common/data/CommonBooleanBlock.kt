package com.tuya.smart.homepage.common.block.common.data

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock

/** Hands the boolean under [key] of each run's arguments (false without) on to the block's observers. */
class CommonBooleanBlock(
    lifecycleOwner: LifecycleOwner,
    blockName: String,
    private val key: String? = null
) : ObservableBaseLogicBlock<Boolean>(lifecycleOwner, blockName) {

    override fun run(bundle: Bundle?) {
        dispatchDataChange(bundle?.getBoolean(key) ?: false)
    }
}
