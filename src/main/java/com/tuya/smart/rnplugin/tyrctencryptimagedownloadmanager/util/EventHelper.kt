/*
 * Builds a "videoDownloadProgress" event for the React side from a download bean and a status
 * code, then sends it through EventUtil. Every event carries the code and the bean's taskId as
 * batchTaskId. Code 0 adds a success map with videoUri, 1 adds progress, and 2 adds an error map.
 * Any other code sends only the two common fields.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EventUtil
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean.VideoDownLoadBean

class EventHelper {
    fun sendEvent(
        context: ReactApplicationContext,
        videoBean: VideoDownLoadBean,
        code: Int
    ) {
        val writableMap = Arguments.createMap()
        writableMap.putInt("code", code)
        writableMap.putString("batchTaskId", videoBean.taskId)
        when (code) {
            0 -> {
                val sourceMap = Arguments.createMap()
                sourceMap.putString("videoUri", videoBean.videoUri)
                writableMap.putMap("success",sourceMap)
            }

            1 -> {
                writableMap.putInt("progress", videoBean.progress)
            }

            2 -> {
                val writableMap2 = Arguments.createMap()
                writableMap2.putString("errorCode", videoBean.error.errorCode)
                writableMap2.putString("errorMessage", videoBean.error.errorMsg)
                writableMap.putMap("error", writableMap2)
            }
        }
        EventUtil.sendEvent(context, "videoDownloadProgress", writableMap)
    }


}
