/*
 * Base for logic blocks that send a typed result to an attached dispatcher under the block's name.
 * The dispatcher is cleared on destroy, so later sends do nothing.
 */
package com.tuya.smart.homepage.common.block.base

import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.homepage.api.BaseLogicBlock
import com.tuya.smart.homepage.common.DataDispatcher

abstract class ObservableBaseLogicBlock<T : Any>(
    lifecycleOwner: LifecycleOwner,
    blockName: String
) : BaseLogicBlock(lifecycleOwner, blockName) {

    var dispatcher: DataDispatcher? = null

    fun dispatchDataChange(result: T?) {
        // While a dispatcher is attached, a null result throws NullPointerException.
        dispatcher?.dispatch(blockName, result!!)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dispatcher = null
    }
}
