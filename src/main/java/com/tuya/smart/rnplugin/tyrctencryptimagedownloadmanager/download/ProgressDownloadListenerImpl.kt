package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.download

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean.VideoDownLoadBean
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util.EventHelper

/** Tells the panel the video download's progress in percent (event code 1), once a percent. */
class ProgressDownloadListenerImpl(private val context: ReactApplicationContext, private val bean: VideoDownLoadBean) :
    ProgressListener {

    override fun onResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
        if (contentLength <= 0) return
        val percent = (bytesRead * 100 / contentLength).toInt()
        if (percent != bean.progress) {
            bean.progress = percent
            EventHelper().sendEvent(context, bean, 1)
        }
    }
}
