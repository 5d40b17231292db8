/*
 * Builds a "videoUploadProgress" event for the React side from an upload bean and a status code,
 * then sends it through EventUtil. Each event carries the code and batchTaskId. Code 0 adds a
 * success map with fileId as a string, the thumbnail URL and the video URL. Code 1 adds progress,
 * and 2 adds errorCode and errorMessage. Other codes, such as the 3 that UploadImpl sends on
 * cancel, carry only the two common fields.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean

class EventHelper {
    fun sendEvent(
        context: ReactApplicationContext,
        videoBean: VideoBean,
        code: Int
    ) {
        val writableMap = Arguments.createMap()
        writableMap.putInt("code", code)
        writableMap.putString("batchTaskId", videoBean.taskId)
        when (code) {
            0 -> {
                val sourceMap = Arguments.createMap()
                sourceMap.putString("fileId", videoBean.fileId.toString())
                sourceMap.putString("videoThumbUrl", videoBean.videoThumb.imageUrl)
                sourceMap.putString("videoUrl", videoBean.videoUrl)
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

        EventUtil.sendEvent(context, "videoUploadProgress", writableMap)
    }


}
