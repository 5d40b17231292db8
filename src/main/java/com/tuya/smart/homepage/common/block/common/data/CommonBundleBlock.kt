package com.tuya.smart.homepage.common.block.common.data

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock

/** Hands each run's arguments (an empty bundle without) on to the block's observers. */
class CommonBundleBlock(
    lifecycleOwner: LifecycleOwner,
    blockName: String
) : ObservableBaseLogicBlock<Bundle>(lifecycleOwner, blockName) {

    override fun run(bundle: Bundle?) {
        dispatchDataChange(bundle ?: Bundle())
    }
}
