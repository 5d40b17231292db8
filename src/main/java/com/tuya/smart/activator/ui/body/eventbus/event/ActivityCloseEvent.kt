package com.tuya.smart.activator.ui.body.eventbus.event

import com.tuya.smart.activator.ui.kit.eventbus.model.ActivityCloseEventModel

/** A pairing screen that closes when a close event names it (posted on the SDK's event bus). */
interface ActivityCloseEvent {
    fun onEvent(event: ActivityCloseEventModel?)
}
