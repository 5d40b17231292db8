package com.tuya.smart.camera.middleware.p2p

import java.util.TimerTask

/**
 * The stitch's progress while it runs: one percent a second from its start (TYIPCStitchManager.startTime), up to
 * 99; the finish reports 100.
 */
class ProgressTimerTask(private val progress: (Int) -> Unit) : TimerTask() {
    override fun run() {
        val percent = minOf(99, ((System.currentTimeMillis() - TYIPCStitchManager.startTime) / 1000).toInt())
        if (percent != TYIPCStitchManager.currentProgress) {
            TYIPCStitchManager.currentProgress = percent
            progress(percent)
        }
    }
}
