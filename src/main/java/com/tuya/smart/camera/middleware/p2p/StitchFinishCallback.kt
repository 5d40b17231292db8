/*
 * On completion it reports 100 progress, cancels and clears the manager's shared timer, then
 * passes the result path on.
 */
package com.tuya.smart.camera.middleware.p2p

class StitchFinishCallback(private val progressCallback: (Int) -> Unit,
    private val finishCallback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(path: String) {
        progressCallback(100)
        TYIPCStitchManager.timer?.cancel()
        TYIPCStitchManager.timer = null
        finishCallback(path)
    }
}
