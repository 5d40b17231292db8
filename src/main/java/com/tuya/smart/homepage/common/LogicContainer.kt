package com.tuya.smart.homepage.common

/** Holds the blocks that run by themselves when the home page starts and when the network returns. */
interface LogicContainer {
    fun addAutoStart(type: String)

    fun removeFromAutoStart(type: String)
}
