package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EventHelper

/** Tells the panel the video upload's progress in percent (event code 1), once a percent. */
class ProgressRequestListenerImpl(private val context: ReactApplicationContext, private val videoBean: VideoBean) :
    ProgressRequestListener {

    override fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
        if (contentLength <= 0 || videoBean.isCancel) return
        val percent = (bytesWritten * 100 / contentLength).toInt()
        if (percent != videoBean.progress) {
            videoBean.progress = percent
            EventHelper().sendEvent(context, videoBean, 1)
        }
    }
}
