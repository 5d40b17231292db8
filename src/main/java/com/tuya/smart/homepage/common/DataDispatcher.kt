package com.tuya.smart.homepage.common

/** Hands a logic block's result to the data observers of that block. */
interface DataDispatcher {
    fun dispatch(blockName: String, data: Any)
}
