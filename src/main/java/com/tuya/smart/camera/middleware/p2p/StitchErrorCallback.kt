package com.tuya.smart.camera.middleware.p2p

/** A stitch's failure: the progress timer stops, then the caller hears the error code. */
class StitchErrorCallback(private val errorCallback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(code: Int) {
        TYIPCStitchManager.timer?.cancel()
        TYIPCStitchManager.timer = null
        errorCallback(code)
    }
}
