package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.download

/** Told how much of a response's body has been read. */
interface ProgressListener {
    fun onResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean)
}
