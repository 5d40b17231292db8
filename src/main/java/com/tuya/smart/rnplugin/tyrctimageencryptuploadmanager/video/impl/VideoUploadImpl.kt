/*
 * Uploads the video file of a VideoBean through the UploadImpl hooks, mirroring the thumbnail
 * upload but writing its results onto the bean itself. startTask requests a signed storage
 * location for videoFile with a video MIME type, then passes it to the inherited upload, which
 * works in the "Video" external directory. The request body is wrapped so that a listener tied to
 * this bean sees the transfer. Every failure path fills videoBean.error before calling uploadFail.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.impl

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress.ProgressRequestBody
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress.ProgressRequestListenerImpl
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.UploadHelper
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadImpl
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadVideoManager
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

internal class VideoUploadImpl(
        private val context: ReactApplicationContext,
        private val deviceId: String,
        private val videoBean: VideoBean,
        manager: UploadVideoManager
) : UploadImpl(context, deviceId, videoBean, manager) {

    /**
     * May be null if external storage is unavailable; it is handed unchecked to upload and to the
     * cleanup.
     */
    private val videoFileDir = context.getExternalFilesDir("Video")

    /**
     * ProgressRequestBody wraps the plain file body, with a ProgressRequestListenerImpl holding
     * the context and this videoBean.
     */
    override fun createRequestBody(type: MediaType?, destFile: File): RequestBody =
            ProgressRequestBody(
                    RequestBody.create(type, destFile),
                    ProgressRequestListenerImpl(context, videoBean)
            )

    override fun deleteTempFile() {
        // The image-named helper is reused here, pointed at the "Video" directory instead.
        UploadHelper.deleteImageCacheFile(videoFileDir)
    }

    override fun saveDestFile(destFile: File) {
        videoBean.destFile = destFile
    }

    /**
     * Sets the top-level key and URL fields, while the thumbnail upload writes the same values
     * under videoThumb.
     */
    override fun saveParams(localKey: String, cloudKey: String, url: String) {
        videoBean.apply {
            this.localKey = localKey
            this.cloudKey = cloudKey
            this.videoUrl = url
        }
    }

    override fun startTask() {
        val file = videoBean.videoFile
        // A null videoFile ends the task silently, with no request and no failure callback.
        if (file != null) {
            getBusiness().getVideoStoragePath(deviceId, file.name, file.extension, file.length(),
                    object : Business.ResultListener<StorageSign> {
                        override fun onFailure(error: BusinessResponse?, storageSign: StorageSign?, apiName: String?) {
                            if (error != null) {
                                videoBean.error = error
                            } else {
                                videoBean.error.apply {
                                    this.errorCode = ""
                                    this.errorMsg = "接口-获取视频的存储路径-失败"
                                }
                            }
                            uploadFail(videoBean)
                        }

                        // A body without a StorageSign is handled like onFailure, and the message
                        // set there names the path API.
                        override fun onSuccess(bizResponse: BusinessResponse?, storageSign: StorageSign?, apiName: String?) {
                            if (storageSign != null) {
                                upload(videoFileDir, file, storageSign)
                            } else {
                                videoBean.error.apply {
                                    this.errorCode = ""
                                    this.errorMsg = "接口(tuya.m.photo.file.path)-onSuccess-bizResult为null"
                                }
                                uploadFail(videoBean)
                            }
                        }
                    })
        }
    }
}
