package com.tuya.smart.transferpeertopeer.callback

/** The P2P channel to the device: connected, failed (why), or connecting again. */
interface P2PConnectCallBack {
    fun success()
    fun failure(error: String)
    fun reconnect()
}
