package com.tuya.smart.transferpeertopeer.callback

/** A file sent to the device over the P2P channel: its progress (percent), its end, a failure, a cancel. */
interface P2PCallback {
    fun onProgress(progress: Int)
    fun onFinish()
    fun onError(e: Exception)
    fun cancel()
}
