package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress

/** Told how much of a request's body has been written. */
interface ProgressRequestListener {
    fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean)
}
