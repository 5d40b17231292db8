/*
 * Keeps two name-keyed registries for the home page: chains of event handlers, run by fire, and
 * lists of data observers, fed by dispatch. register appends a handler to the chain for its type.
 * For observable logic blocks it also makes this manager their dispatcher, which is how block data
 * reaches observers. Each map is created lazily and guarded by locking on itself. Auto-start names
 * go to a LogicContainer set by attachContainer.
 */
package com.tuya.smart.homepage.common

import android.os.Bundle
import androidx.lifecycle.Observer
import com.tuya.smart.homepage.api.EventHandler
import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock
import java.util.ArrayList
import java.util.HashMap

class HomePageLogicManager : DataDispatcher {

    /**
     * While this is null, addAutoStart and removeFromAutoStart do nothing.
     */
    private var logicContainer: LogicContainer? = null

    private val tag = "HomePageEventManager"

    private val handlerMap by lazy {
        HashMap<String, HandlerChain>()
    }

    private val observerMap by lazy {
        HashMap<String, ArrayList<Observer<*>>>()
    }

    /**
     * For each type, logs the handler class names in chain order, following next links until one
     * is null.
     */
    private fun print() {
        log("HomePageLogicManager", "handler map size is ${handlerMap.size}")
        handlerMap.forEach { entry ->
            if (entry.value.next == null) {
                log(
                    "HomePageLogicManager",
                    "${entry.key} => ${entry.value.eventHandler.javaClass.simpleName}"
                )
            } else {
                var chain = entry.value
                val nodeTypes = StringBuilder()
                do {
                    nodeTypes.append("${chain.eventHandler.javaClass.simpleName} == ")
                    chain = chain.next ?: break
                } while (true)
                log("HomePageLogicManager", "${entry.key} => $nodeTypes")
            }
        }

        log("HomePageLogicManager", "observer map size is ${observerMap.size}")
        observerMap.forEach {
            log("HomePageLogicManager", "${it.key} => ${it.value}")
        }

    }

    fun addAutoStart(vararg names: String) {
    names.forEach {
        logicContainer?.addAutoStart(it)
    }
    }

    /**
     * There is one list per type, and an observer already in it is skipped. Adding the same
     * observer twice therefore still gives one onChanged per dispatch.
     */
    fun <T> addDataObserver(
        type: String,
        observer: Observer<T>
    ) {
        synchronized(observerMap) {
            val observerList = observerMap[type]
            if (observerList == null) {
                observerMap[type] = arrayListOf(observer)
            } else {
                if (!observerList.contains(observer)) {
                    observerList.add(observer)
                }
            }
        }
    }

    fun attachContainer(lc: LogicContainer) {
        logicContainer = lc
    }

    fun detachContainer() {
        logicContainer = null
    }

    /**
     * Observers are called in the order they were added, on the caller's thread, while the
     * observer lock is held. A name with no list is ignored.
     */
    override fun dispatch(blockName: String, data: Any) {
        synchronized(observerMap) {
            observerMap[blockName]?.apply {
                forEach {
                    (it as Observer<Any>).onChanged(data)
                }
            }
        }
    }

    fun destroy() {

    }

    /**
     * Unknown types are ignored. The chain's execute runs under the handler lock with args passed
     * through as given, null included.
     */
    fun fire(
        type: String,
        args: Bundle? = null
    ) {
        synchronized(handlerMap) {
            handlerMap[type]?.execute(args)
        }
    }

    fun register(type: String, eventHandler: EventHandler) {
        synchronized(handlerMap) {

            // Setting the dispatcher lets the block push data through dispatch to observers
            // registered by name.
            if (eventHandler is ObservableBaseLogicBlock<*>) {
                eventHandler.dispatcher = this
            }

            val chain = handlerMap[type]

            if (chain == null) {
                // The first handler for a type starts a chain with no next link.
                handlerMap[type] = HandlerChain(eventHandler, null)
                log("HandlerChain", "add new handler for type $type")
            } else {
                // 这里不做去重处理
                    handlerMap[type] = chain.add(eventHandler)
                    chain.printChain(type)
            }

        }

    }

    /**
     * Removal uses ==, so a LifecycleAwareObserver wrapping this observer is removed as well. A
     * list emptied this way stays in the map.
     */
    fun <T> removeDataObserver(type: String, observer: Observer<T>) {
        synchronized(observerMap) {
            observerMap[type]?.apply {
                removeAll { it == observer }
            }
        }
    }

    fun removeFromAutoStart(vararg names: String) {
        names.forEach {
            logicContainer?.removeFromAutoStart(it)
        }
    }

    fun unregister(type: String, eventHandler: EventHandler) {

        synchronized(handlerMap) {
            handlerMap[type]?.run<HandlerChain, Unit> {
                // remove returns what is left of the chain. Null drops the type; a different node
                // means the head changed and must be stored.
                val after = remove(eventHandler)
                if (after == null) {
                    handlerMap.remove(type)
                } else {
                    if (after != this) {
                        handlerMap[type] = after
                    }
                }
            }
        }

    }

    fun resume() {

    }
}
