package com.tuya.smart.homepage.api

import android.os.Bundle

/**
 * A handler of one type of home page event. Handlers of a type run from the highest priority down;
 * one that returns false from handle stops the handlers after it.
 */
interface EventHandler {
    fun priority(): Int

    fun handle(bundle: Bundle?): Boolean
}
