/*
 * Base for a named unit of home page logic that is also an EventHandler: subclasses put their work
 * in run, and the block ties its own cleanup to the given lifecycle.
 */
package com.tuya.smart.homepage.api

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.simple.SimpleLifecycleWrapper

abstract class BaseLogicBlock(lifecycleOwner: LifecycleOwner, val blockName: String)
    : SimpleLifecycleWrapper(), EventHandler {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * When the service is found, the block also removes itself as the handler for the type equal
     * to blockName.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        log("BaseLogicBlock", "owner destroy, remove self:${this::class.java.name}")
        owner.lifecycle.removeObserver(this)
        MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
                ?.removeEventHandler(blockName, this)
    }

    override fun priority(): Int {
        return -1
    }

    abstract fun run(bundle: Bundle?)

    /**
     * Returning true lets a HandlerChain go on to the next handler after this block runs.
     */
    override fun handle(bundle: Bundle?): Boolean {
        run(bundle)
        return true
    }

}
