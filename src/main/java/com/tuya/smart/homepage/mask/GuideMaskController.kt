package com.tuya.smart.homepage.mask

/** Runs a guide mask's pages: start, stop, and join a page while it runs. */
interface GuideMaskController {
    fun start()

    fun stop()

    fun join(priority: Priority, maskView: GuideView): GuideMaskController
}
