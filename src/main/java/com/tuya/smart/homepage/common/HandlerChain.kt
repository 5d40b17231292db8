/*
 * Holds the event handlers of one type as a singly linked list in descending priority order. add
 * and remove return the node that is now the head, so the caller has to keep that returned node as
 * the chain.
 */
package com.tuya.smart.homepage.common

import android.os.Bundle

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.homepage.api.EventHandler

internal class HandlerChain(val eventHandler: EventHandler, var next: HandlerChain? = null) {


    /**
     * 需要保持handler按优先级从高到低
     */
    fun add(handler: EventHandler): HandlerChain {
        checkNotSame(handler, eventHandler)
        // A strictly higher priority becomes the new head; otherwise the handler goes after the
        // head. For example, with 5 then 1, adding 3 gives 5, 3, 1, and adding another 5 gives 5,
        // 5, 1.
        return if (handler.priority() > eventHandler.priority()) {
            HandlerChain(handler, this)
        } else {
            addInternal(handler, this)
            this
        }
    }

    fun execute(event: Bundle?) {
        var node: HandlerChain? = this
        // The do-while always runs the head, and a handler that returns false stops the rest of
        // the chain.
        do {
            val result = node!!.eventHandler.handle(event)
            node = node.next
        } while (result && node != null)

    }

    fun printChain(type: String) {
        val sb = StringBuilder()
        sb.append("handler chain for type $type:\n")
        var node: HandlerChain? = this
        do {
            sb.append("\t").append(node!!.eventHandler.javaClass.simpleName)
                    .append(" => ${node.eventHandler.priority()}").append("\n")
            node = node.next
        } while (node != null)
        L.d("HandlerChain", sb.toString())
    }

    fun remove(handler: EventHandler): HandlerChain? {
        // Removing the head detaches it and returns the rest, which is null when it was the only
        // handler.
        if (handler == eventHandler) {
            val rest = next
            next = null
            return rest
        }
        removeInternal(handler, this)
        return this
    }

}
