/*
 * Implements the home common logic service by forwarding each call to one lazily created
 * HomePageLogicManager. Logic blocks and event handlers are registered under a name, and
 * executeBlock fires the handler chain stored for that name. Data observers receive whatever is
 * dispatched under a block name. The same manager is handed to the container built when the home
 * activity is created, so registrations made through this service and the container's work share
 * one set of maps.
 */
package com.tuya.smart.homepage.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.BaseLogicBlock
import com.tuya.smart.homepage.api.EventHandler

class HomeCommonServiceImpl : AbsHomeCommonLogicService() {

    private val tag = HomeCommonServiceImpl::class.java.simpleName

    /**
     * Created on first use and then reused by every method here and by each container built in
     * onHomeActivityCreated.
     */
    private val eventManager: HomePageLogicManager by lazy { HomePageLogicManager() }

    override fun addAutoStart(vararg name: String) {
        eventManager.addAutoStart(*name)
    }

    override fun <T : Any?> addDataObserver(blockName: String, observer: Observer<T>) {
        eventManager.addDataObserver(blockName, observer)
    }

    override fun addEventHandler(type: String, handler: EventHandler) {
        eventManager.register(type, handler)
    }

    override fun addLogic(logic: BaseLogicBlock) {
        eventManager.register(logic.blockName, logic)
    }

    override fun executeBlock(blockName: String, args: Bundle?) {
        eventManager.fire(blockName, args)
    }

    override fun onHomeActivityCreated(fragmentActivity: FragmentActivity) {
      // The container is not kept here; it only receives the shared manager.
      HomeCommonLogicContainer(fragmentActivity, eventManager)
    }

    override fun removeAutoStart(vararg name: String) {
        eventManager.removeFromAutoStart(*name)
    }

    override fun <T : Any?> removeDataObserver(blockName: String, observer: Observer<T>) {
        eventManager.removeDataObserver(blockName, observer)
    }

    override fun removeEventHandler(type: String, handler: EventHandler) {
        eventManager.unregister(type, handler)
    }

    override fun <T : Any?> addDataObserver(
        blockName: String,
        observer: Observer<T>,
        lifecycleOwner: LifecycleOwner
    ) {
        // The wrapper removes itself when the owner is destroyed. Its equals compares the wrapped
        // observer, so the duplicate check and a later removeDataObserver with the plain observer
        // both match it.
        val tempObserver = LifecycleAwareObserver(blockName, observer, lifecycleOwner)
        eventManager.addDataObserver(blockName, tempObserver)
    }


}
