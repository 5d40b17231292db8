/*
 * Runs one upload task as two parts, a thumbnail upload and a video upload, which share the same
 * bean and manager. startWork starts both parts unless either one is cancelled. It then
 * immediately passes the bean's local thumbnail URI, video URI, duration and size to the bean's
 * callback, without waiting for the uploads to finish. cancelTask marks both parts cancelled and
 * tears them down. onDestroy stops their network work and deletes their temp files.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.impl.ImageUploadImpl
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.impl.VideoUploadImpl

/**
 * 描述：1、图片处理 2、视频处理
 */
internal class FileCompose constructor(
    private val context: ReactApplicationContext,
    val taskId: String,
    private val deviceId: String,
    private val videoBean: VideoBean,
    val manager: UploadVideoManager
) {

    private var imageUploadImpl: ImageUploadImpl = ImageUploadImpl(context, deviceId, videoBean, manager)
    private var videoUploadImpl: VideoUploadImpl = VideoUploadImpl(context, deviceId, videoBean, manager)

    fun cancelTask() {
        imageUploadImpl.isCancel = true
        videoUploadImpl.isCancel = true
        onDestroy()
    }

    fun isCancel(): Boolean {
        // Reports cancelled only when both parts are; cancelTask always sets both together.
        return imageUploadImpl.isCancel  && videoUploadImpl.isCancel
    }

    fun onDestroy() {
        imageUploadImpl.onDestroy()
        videoUploadImpl.onDestroy()
        imageUploadImpl.deleteTempFile()
        videoUploadImpl.deleteTempFile()
    }

    fun startWork() {
        if (imageUploadImpl.isCancel) {
            return
        }
        if (videoUploadImpl.isCancel) {
            return
        }

        imageUploadImpl.startTask()
        videoUploadImpl.startTask()

        val writableMap = Arguments.createMap()
        writableMap.putString("batchTaskId", videoBean.taskId)
        writableMap.putString("videoThumbUri", videoBean.videoThumb.imageUri)
        writableMap.putString("videoUri", videoBean.videoUri)
        writableMap.putInt("duration", videoBean.duration)
        writableMap.putInt("size", videoBean.size)

        videoBean.callBack.invoke(writableMap)
    }
}
