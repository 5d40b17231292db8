package com.tuya.smart.homepage.mask.api

/** What the home page asks of its guide mask plug-in. */
interface GuideApi {
    fun requestShowGuideMaskLayer()
}
