/*
 * Recursive helpers for HandlerChain: insertion walks from a node until the next node has a lower
 * priority, and removal unlinks the first match after the given node.
 */
@file:JvmName("HandlerChainKt")

package com.tuya.smart.homepage.common

import com.tuya.smart.homepage.api.EventHandler

internal fun addInternal(handler: EventHandler, node: HandlerChain) {
    node.next.let {
        if (it == null) {
            node.next = HandlerChain(handler)
            return
        }
        checkNotSame(handler, it.eventHandler)
        // The strict comparison keeps equal priorities in insertion order. Each node passed on the
        // way is first compared with the new handler, and a match throws IllegalStateException.
        if (it.eventHandler.priority() < handler.priority()) {
            node.next = HandlerChain(handler, it)
            return
        }
        addInternal(handler, it)
    }
}

internal fun removeInternal(handler: EventHandler, node: HandlerChain) {
    node.next?.let {
        if (it.eventHandler == handler) {
            node.next = it.next
            it.next = null
            return
        }
        removeInternal(handler, it)
    }
}

internal fun checkNotSame(handler: EventHandler, eventHandler: EventHandler) {
    if (handler == eventHandler) {
        throw IllegalStateException("handler ${handler::class.java.name} already added")
    }
}
