package com.tuya.smart.homepage.mask

/** Tells whether the guide under a key has been shown. */
interface IGuideShownProvider {
    fun provide(key: String): Boolean
}

/** Keeps whether the guide under a key has been shown. */
interface IGuideShownSaver {
    fun save(key: String, hasShown: Boolean)
}
