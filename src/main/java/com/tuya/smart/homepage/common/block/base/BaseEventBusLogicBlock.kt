package com.tuya.smart.homepage.common.block.base

import androidx.lifecycle.LifecycleOwner
import com.tuya.smart.homepage.api.BaseLogicBlock
import com.tuya.smart.sdk.TuyaSdk

/**
 * A logic block that also hears the SDK's event bus (its `onEvent` / `onEventMainThread` methods) from
 * its owner's creation to its destruction.
 */
abstract class BaseEventBusLogicBlock(lifecycleOwner: LifecycleOwner, blockName: String) :
    BaseLogicBlock(lifecycleOwner, blockName) {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (!TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        TuyaSdk.getEventBus().unregister(this)
    }
}
